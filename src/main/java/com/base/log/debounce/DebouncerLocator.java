/*
 * Hands out one shared Debouncer, created lazily on the first getDebouncer() call through
 * LazySingleton.
 */
package com.base.log.debounce;

public class DebouncerLocator {
    private static final LazySingleton<Debouncer> debouncerSingleton = new LazySingleton<Debouncer>() {
        @Override
        Debouncer create() {
            // create() delegates to newInstance(), so LazySingleton builds the Debouncer only
            // once.
            return newInstance();
        }
        Debouncer newInstance() {
            return new Debouncer();
        }
    };

    public static Debouncer getDebouncer() {
        return debouncerSingleton.get();
    }


}
