/*
 * Builds a value once through the subclass's create() and returns that same value from every get()
 * call.
 */
package com.base.log.debounce;

public abstract class LazySingleton<T> {
    private T value;

    /**
     * 返回对象。
     *
     * @return T
     */
    public final T get() {
        // Double-checked locking: the lock is taken only while value is null. The lock is the
        // class object, so it is shared by every LazySingleton subclass.
        if (null == value) {
            synchronized (LazySingleton.class) {
                if (null == value) {
                    value = create();
                }
            }
        }
        return value;
    }

    abstract T create();
}
