/*
 * Counts calls to check and throws LimitException once the count exceeds the limit fixed at
 * construction. create() allows one call and create(n) allows n. For example, with a limit of 2
 * the third call throws. The counter never resets, so every later call throws as well.
 */
package com.base.log;

import com.util.strings.Strings;

import java.util.concurrent.atomic.AtomicInteger;

class TimesCheck {

    private AtomicInteger calls = new AtomicInteger(0);
    private AtomicInteger limit = new AtomicInteger(0);

    TimesCheck(int cycle) {
        limit.getAndAdd(cycle);
    }

    public static TimesCheck create() {
        return new TimesCheck(1);
    }

    public static TimesCheck create(int cycle) {
        return new TimesCheck(cycle);
    }

    public void check() {
        calls.getAndIncrement();
        // The counter is incremented before the comparison, so call number limit + 1 is the first
        // to throw.
        if (calls.get() > limit.get()) {
            throw new LimitException(limit.get());
        }
    }

    final static class LimitException extends RuntimeException {

        public LimitException(int size) {
            super(String.format(Strings.decrypt(""), size));
        }
    }
}
