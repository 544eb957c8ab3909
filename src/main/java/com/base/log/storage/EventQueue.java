/*
 * Keeps pending events in an in-memory list and mirrors each add and remove into an EventStore
 * once open() has run. Callers add events, take batches whose timestamp plus the retry delay has
 * passed, and remove them once handled. Every method except open() synchronizes on the one shared
 * instance.
 */
package com.base.log.storage;

import android.content.Context;

import com.base.log.EventLogger;
import com.base.log.comman.Event;
import com.base.util.Logger;
import com.util.strings.Strings;

import java.util.ArrayList;
import java.util.List;

public class EventQueue {

    /**
     * The largest batch that takeBatch() returns.
     */
    public static final int BATCH_SIZE = 20;
    List<Event> events = new ArrayList<Event>();
    /**
     * Null until open(); before that, events are kept in memory only and are lost with the
     * process.
     */
    EventStore store;

    public static EventQueue getInstance() {
        return EventQueue.InstanceHolder.instance;
    }


    public synchronized List<Event> takeBatch() {
        return getExpiredEvents(BATCH_SIZE, EventLogger.RETRY_DELAY_MS);
    }

    public synchronized int size() {
        return events.size();
    }


    /**
     * Errors from the store are ignored, so the event leaves the list even if its row remains.
     */
    public synchronized void removeEvent(Event event) {
        if (store != null) {
            try {
                store.deleteEvent(event);
            } catch (Exception e) {
            }
        }
        events.remove(event);
        Logger.logDebug(Strings.decrypt("")+events.size());

    }



    /**
     * Returns events in list order and stops at maxSize. Example: with expireTime 5000 and now
     * 10000, a timestamp of 4000 gives 9000 < 10000 and is included, while 6000 gives 11000 and is
     * skipped. The comparison is strict.
     */
    public synchronized List<Event> getExpiredEvents(int maxSize, long expireTime){
        List<Event> expiredEvents = new ArrayList<>();
        long now = System.currentTimeMillis();
        int total = events.size();
        for (int i = 0; i < total; i++) {
            if(expiredEvents.size()>=maxSize){
                return expiredEvents;
            }
            if(events.get(i).getTimestamp() + expireTime < now){
                expiredEvents.add(events.get(i));
            }
        }
        return expiredEvents;
    }

    /**
     * Replaces the whole in-memory list with the rows loaded from the database, so events added
     * before this call are dropped from memory. It takes no lock, so call it before other threads
     * use the queue.
     */
    public void open(Context context) {
        store = new EventStore(context);
        events = store.loadAll();
        Logger.logDebug(Strings.decrypt("")+events.size()+Strings.decrypt(""));
        for (Event item : events) {
            Logger.logDebug(Strings.decrypt("")
                    +item.getFailureCount()+Strings.decrypt("")+item.getData().toString());
        }
    }


    /**
     * The event joins the list even when the database insert throws.
     */
    public synchronized void addEvent(Event event) {
        if(store!=null) {
            try {
                store.insertEvent(event);
            } catch (Exception e) {
            }
        }
        events.add(event);
        Logger.logDebug(Strings.decrypt("")+events.size());
    }



    /**
     * removeAll matches items by equals, and every stored copy of a matching event is removed.
     */
    public synchronized void removeEvents(List<Event> items) {
        //Delete record from store
        if (store != null) {
            try {
                store.deleteEvents(items);
            } catch (Exception e) {

            }
        }

        //Delete object from list
        events.removeAll(items);

        Logger.logDebug(Strings.decrypt("")+ events.size());

    }

    static class InstanceHolder {
        static EventQueue instance = new EventQueue(); // holds the singleton instance
    }

}
