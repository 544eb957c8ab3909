/*
 * A single main-looper Handler that fires repeated ticks whose delay grows through 10, 20, 30,
 * then 60 seconds and stays at 60. On each tick it adds that interval's seconds to a running total
 * and reports the total through EventLogger.logDuration. start schedules the next tick after
 * intervalMillis. stop cancels it and shrinks intervalMillis to the time left, so a later start
 * resumes the current interval instead of restarting it. All timing state lives in the one static
 * instance.
 */
package com.base.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.base.util.Logger;
import com.util.strings.Strings;

public class IntervalTimer extends Handler {


    private static String logTag = Strings.decrypt("");


    private static IntervalTimer instance = new IntervalTimer(Looper.getMainLooper());

    IntervalTimer(Looper looper) {
        super(looper);
    }

    public static IntervalTimer getInstance(){
        return instance;
    }

    /**
     * Tick messages are tagged with this code so stop removes only those.
     */
    private static final int WHAT_TICK = 19;

    public void start() {
        lastTickTime = System.currentTimeMillis();
        sendEmptyMessageDelayed(WHAT_TICK, intervalMillis);

        Logger.logDebug(logTag + Strings.decrypt(""));
        Logger.logDebug(logTag + Strings.decrypt("") + intervalMillis);
    }

    public void stop() {
        removeMessages(WHAT_TICK);

        // For example, with intervalMillis at 20000 and stop called 5000 ms after the last tick,
        // 15000 ms remain for the next start.
        long elapsed = System.currentTimeMillis() - lastTickTime;
        // Keep only the time left in the current interval
        intervalMillis -= elapsed;

        Logger.logDebug(logTag + Strings.decrypt(""));
        Logger.logDebug(logTag + Strings.decrypt("") + elapsed);
        Logger.logDebug(logTag + Strings.decrypt("") + intervalMillis);
    }

    // Delays between ticks, in seconds
    private final int[] intervals = new int[]{
            10, 20, 30, 60
    };

    /**
     * Points into intervals and moves forward once per tick until it reaches maxIndex.
     */
    int index = 0;
    int maxIndex = intervals.length - 1;
    private long intervalMillis = intervals[0] * 1000;
    private long lastTickTime = 0;
    private long elapsedTotal = 0;

    @Override
    public void handleMessage(Message msg) {
        // Counts seconds by adding the whole scheduled interval, even if stop and start split it.
        // For example, after the first two ticks the total is 10 + 20 = 30.
        elapsedTotal += intervals[index];

        Logger.logDebug(logTag + Strings.decrypt("") + elapsedTotal);
        Logger.logDebug(logTag + Strings.decrypt("") + index);

        EventLogger.getInstance().logDuration(elapsedTotal);

        // Resets the reference point so a later stop measures elapsed time from this tick.
        lastTickTime = System.currentTimeMillis();

        // Holding index at the last slot keeps every later delay at 60 seconds.
        if (index < maxIndex) {
            index += 1;
        }

        intervalMillis = intervals[index] * 1000;
        sendEmptyMessageDelayed(WHAT_TICK, intervalMillis);

        super.handleMessage(msg);
    }
}
