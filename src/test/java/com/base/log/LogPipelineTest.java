/*
 * Checks parts of the event log pipeline. LogManager's global params join each new Event, and the
 * session timer on IntervalTimer stops only after a debounce. A timed LogEvent reports its
 * duration, and an Event is dropped after too many failed uploads.
 */
package com.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.base.log.comman.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class LogPipelineTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void globalParamsJoinEveryNewEventUntilRemoved() {
        // A global param, added to events built after this call.
        LogManager.setParam("level", 3);
        assertEquals(3, new Event("play", context).getData().opt("level"));
        // removeParam returns true when the param was there, and later events lack it.
        assertTrue(LogManager.removeParam("level"));
        assertFalse(new Event("play", context).getData().has("level"));
    }

    @Test
    public void sessionTimerStartsTheIntervalTimerAndStopsItAfterTheDebounce() {
        LogManager.startTimer();
        // Starting the session timer leaves the interval timer's message queued.
        assertTrue(IntervalTimer.getInstance().hasMessages(19));
        LogManager.stopTimer();
        assertTrue("a quick pause keeps the session going", IntervalTimer.getInstance().hasMessages(19));
        // Advancing 700 ms of looper time runs the delayed stop, so the debounce is no longer than
        // that.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(IntervalTimer.getInstance().hasMessages(19));
    }

    @Test
    public void timedEventReportsItsDuration() {
        LogEvent event = LogEvent.create("level");
        // Starts the clock 1500 ms in the past.
        event.setStartTime(System.currentTimeMillis() - 1500);
        event.report(context);
        assertTrue(event.duration >= 1500);
        // The duration is endTime minus startTime, so with the start set 1500 ms back it is at
        // least 1500.
        assertEquals(event.endTime - event.startTime, event.duration);
    }

    @Test
    public void anEventIsDroppedAfterTenFailedUploads() {
        Event event = new Event("play", context);
        // Nine failures stay under the limit; the tenth reaches it.
        for (int i = 0; i < 9; i++) {
            event.markFailedAt(System.currentTimeMillis());
        }
        assertFalse(event.hasReachedMaxFailures());
        event.markFailedAt(System.currentTimeMillis());
        assertTrue(event.hasReachedMaxFailures());
    }
}
