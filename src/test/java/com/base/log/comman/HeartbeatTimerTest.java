/*
 * Checks that LogManager.setHeartbeatInterval overrides a HeartbeatTimer's own intervalMs. The
 * task raises intervalMs to 60000 at the first beat, so four beats within the wait can only come
 * from the 20 ms override. tearDown passes -1 so later tests run without the override.
 */
package com.base.log.comman;

import static org.junit.Assert.assertTrue;

import com.base.log.LogManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTimerTest {

    @After
    public void tearDown() {
        LogManager.setHeartbeatInterval(-1);
    }

    @Test
    public void setHeartbeatIntervalOverridesTheBeatInterval() throws Exception {
        CountDownLatch beats = new CountDownLatch(4);
        HeartbeatTimer timer = new HeartbeatTimer();
        timer.intervalMs = 20;
        timer.setTask(() -> {
            timer.intervalMs = 60000; // from the first beat on, only the offset keeps the beats fast
            beats.countDown();
        });
        LogManager.setHeartbeatInterval(20);
        // Starts the timer after the override is set; the sleep gives its thread time to start.
        timer.start();
        Thread.sleep(100);
        // Each round advances the main looper by 20 ms and waits 20 ms of real time, for at most
        // 20 rounds, stopping once four beats are counted.
        for (int i = 0; i < 20 && beats.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("four beats at 20 ms each come within 400 ms of device time", beats.await(1, TimeUnit.SECONDS));
        // Quits the timer handler's looper so its thread does not outlive the test.
        timer.handler.getLooper().quit();
    }
}
