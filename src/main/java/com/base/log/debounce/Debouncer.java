/*
 * Debounces a schedule/trigger pair on the UI thread. schedule() records the time and posts a task
 * that, after delayMillis, calls the callback's onDelayed, which stops the shared IntervalTimer.
 * trigger() cancels that task; if it arrives within delayMillis of the last schedule() it does
 * nothing, otherwise onTrigger starts the timer.
 */
package com.base.log.debounce;

import com.base.log.IntervalTimer;
import com.base.log.LogManager;
import com.base.util.Logger;
import com.base.util.ThreadUtils;
import com.util.strings.Strings;

public class Debouncer {
    /**
     * The task posted by the latest schedule(); trigger() uses it to remove that post from the UI
     * queue.
     */
    private Runnable pendingTask = null;
    /**
     * Stays 0 until schedule() runs, so a trigger() with no prior schedule() always passes the
     * elapsed-time check.
     */
    private long lastScheduleTime = 0;
    private int delayMillis = 600;

    interface Callback {
        void onDelayed();
        void onTrigger();
    }

    /**
     * The default callback logs and tracks each outcome, then stops or starts the IntervalTimer
     * singleton; setCallback replaces it and may set it to null.
     */
    Callback callback = new Callback() {
        @Override
        public void onDelayed() {
            Logger.logDebug(Strings.decrypt("")+Strings.decrypt(""));
            LogManager.trackWithParams(Strings.decrypt(""),null);
            IntervalTimer.getInstance().stop();
        }

        @Override
        public void onTrigger() {
            Logger.logDebug(Strings.decrypt("")+Strings.decrypt(""));
            LogManager.trackWithParams(Strings.decrypt(""), null);
            IntervalTimer.getInstance().start();

        }
    };

    /**
     * Each call overwrites pendingTask, so trigger() can only cancel the task from the most recent
     * call.
     */
    public void schedule() {
        lastScheduleTime = System.currentTimeMillis();
        pendingTask = new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onDelayed();
            }
        };
        ThreadUtils.runOnUiThreadDelayed(pendingTask, delayMillis);
    }

    /**
     * Example with the 600 ms delay: schedule() at t=1000 and trigger() at t=1400 gives 400 < 600,
     * so the post is removed and neither callback runs. A trigger() at t=1700 gives 700, so
     * onTrigger runs, normally after onDelayed has already fired at about t=1600.
     */
    public void trigger() {
        if (pendingTask != null) {
            ThreadUtils.removeUiCallbacks(pendingTask);
        }
        long currentTime = System.currentTimeMillis();
        // Ignore triggers that arrive within delayMillis of the last schedule
        if (currentTime - lastScheduleTime < delayMillis) {
            return;
        }
        if (callback != null)
            callback.onTrigger();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
