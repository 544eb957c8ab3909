/*
 * Runs one replaceable Runnable repeatedly on its own looper thread. start creates the thread, and
 * its Handler posts message 1 to itself after each run. The task is read from a volatile field on
 * every tick, so setTask can swap or clear it at any time. The delay is 10 s at first and becomes
 * 60 s once more than two minutes have passed since start. A static override interval, when it is
 * not -1, replaces both.
 */
package com.base.log.comman;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.base.util.Logger;
import com.util.strings.HexXorCipher;

public class HeartbeatTimer {
    static final long SLOW_AFTER_MS = 120000L;
    private static long overrideIntervalMs = -1;

    static final long FAST_INTERVAL_MS = 10000L;
    static final long SLOW_INTERVAL_MS = 60000L;
    long startTime = 0L;
    Handler handler;
    Thread thread;
    volatile Runnable task;
    volatile long intervalMs = FAST_INTERVAL_MS;

    public static HeartbeatTimer getInstance() {
        return HeartbeatTimer.InstanceHolder.INSTANCE;
    }

    public static void setOverrideInterval(long intervalMs) {
        overrideIntervalMs = intervalMs;
    }

    public Runnable getTask() {
        return task;
    }

    /**
     * Each call resets startTime and creates another thread and handler.
     */
    public void start() {
        startTime = System.currentTimeMillis();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Must come before the Handler is created so the Handler binds to this thread's
                // looper.
                Looper.prepare();

                handler = new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Logger.logDebug(HexXorCipher.decrypt("") + System.currentTimeMillis() + HexXorCipher.decrypt("") + startTime);
                        // Exceptions from the task are printed and swallowed so the reschedule
                        // below still happens.
                        try {
                            if (null != task) {
                                task.run();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // once the fast phase has lasted long enough, switch to the slow interval
                        if (FAST_INTERVAL_MS == intervalMs && System.currentTimeMillis() - startTime > SLOW_AFTER_MS) {
                            intervalMs = SLOW_INTERVAL_MS;
                        }

                        // Checked on every tick, so setOverrideInterval takes effect at the next
                        // reschedule, while intervalMs keeps changing underneath.
                        if (overrideIntervalMs != -1) {
                            handler.sendEmptyMessageDelayed(1, overrideIntervalMs);
                        } else {
                            handler.sendEmptyMessageDelayed(1, intervalMs);
                        }
                    }
                };

                // The first run waits one interval instead of running at once, and this first
                // delay ignores the override.
                handler.sendEmptyMessageDelayed(1, intervalMs);

                Looper.loop();
            }
        });
        thread.start();
    }

    public void setTask(Runnable runnable) {
        this.task = runnable;
    }

    /**
     * The holder class creates the instance on the first getInstance call.
     */
    static class InstanceHolder {
         static HeartbeatTimer INSTANCE = new HeartbeatTimer();
    }
}
