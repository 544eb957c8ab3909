/*
 * Fills the shared event queue's list with more events than one batch holds, then checks that a
 * single take returns exactly the batch size.
 */
package com.base.log.storage;

import static org.junit.Assert.assertEquals;

import com.base.log.comman.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EventQueueTest {

    @Test
    public void aBatchHoldsAtMostTwentyEvents() {
        EventQueue queue = EventQueue.getInstance();
        synchronized (queue) {  // the app's start has the log thread running on the same queue
            // A fresh list makes the count start at zero, whatever the running app had already
            // queued.
            queue.events = new ArrayList<>();
            for (int i = 0; i < 25; i++) {
                queue.addEvent(new Event("play", RuntimeEnvironment.getApplication()));
            }
            assertEquals(EventQueue.BATCH_SIZE, queue.takeBatch().size());
        }
    }
}
