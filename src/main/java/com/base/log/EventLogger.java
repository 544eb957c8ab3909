/*
 * Builds analytics events from app calls and routes each one as an Intent through LogDispatcher to
 * handleIntent, which stores it in the EventQueue singleton and uploads batches through
 * EventUploader. Until initialization has run, events and flush requests are held in two lists and
 * replayed afterwards, so early calls are not lost. Initialization syncs server time, opens the
 * queue and starts a HeartbeatTimer whose task requests a flush. Flushing proceeds only on the log
 * thread and otherwise re-dispatches itself as a flush action. A failed upload drops events that
 * reached their failure limit, and if none were dropped it schedules a retry after RETRY_DELAY_MS.
 */
package com.base.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.base.log.appinfo.AppContext;
import com.base.log.comman.Event;
import com.base.log.comman.EventUploader;
import com.base.log.comman.HeartbeatTimer;
import com.base.log.exception.ApiException;
import com.base.log.storage.EventQueue;
import com.base.util.Logger;
import com.base.util.StringUtil;
import com.base.util.ThreadUtils;
import com.util.strings.HexXorCipher;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogger {
    /**
     * Action codes carried in the Intent under EXTRA_ACTION. handleIntent switches on them, and
     * ACTION_NONE is the default when the extra is absent, which makes handleIntent do nothing.
     */
    private static final int ACTION_EVENT = 0;
    private static final int ACTION_FLUSH = 1;
    private static final int ACTION_NONE = -1;
    /**
     * Wait before flushEvents runs again after a failed upload in which no event was dropped;
     * 20000 ms is 20 seconds.
     */
    public static final long RETRY_DELAY_MS = 20000;
    /**
     * Intent extra keys for the parcelable event, the action code and the already-sent flag.
     * sendIntent writes them and handleIntent reads them back, so both sides must use these same
     * constants.
     */
    public static final String EXTRA_EVENT = HexXorCipher
            .decrypt("");
    private static final String EXTRA_ACTION = HexXorCipher
            .decrypt("");
    public static final String EXTRA_SENT = HexXorCipher
            .decrypt("");

    /**
     * Holder idiom: the JVM loads InstanceHolder, and so creates the single instance, on the first
     * getInstance call, without explicit locking.
     */
    static class InstanceHolder {
        static EventLogger instance = new EventLogger();
    }

    public static EventLogger getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Set by logActivityStart and reset to -1 by logActivityEnd. logActivityEnd adds its duration
     * param only while this value is positive.
     */
    long activityStartTime = -1;

    /**
     * Static flag shared by all callers. The only assignment in this class sets it to true, at the
     * end of the locked block in initialize; until then dispatch calls buffer instead of sending.
     */
    private static Boolean initialized = false;

    /**
     * Buffers for work that arrives before initialize finishes. dispatchEvent and dispatchAction
     * append here while initialized is false, and initialize replays both lists and then clears
     * them.
     */
    private List<Event> pendingEvents = new LinkedList<Event>();
    private List<Integer> pendingActions = new LinkedList<Integer>();

    /**
     * Public entry point; calls after the first successful one return early inside initialize.
     */
    public static void init(Context context) {
        getInstance().initialize(context);
    }

    /**
     * Throws AssertionError, which is an Error and not an Exception, so the catch (Exception)
     * blocks elsewhere in this class would not swallow it.
     */
    public static void checkInitialized() {
        if (!initialized) {
            throw new AssertionError(HexXorCipher.decrypt(""));
        }
    }

    /**
     * Either keeps the action for replay or sends it immediately as an Intent that carries no
     * event.
     */
    private void dispatchAction(Context context, int action) {
        if (!initialized) {
            pendingActions.add(action);
            return;
        }
        sendIntent(context, action, null);
    }

    /**
     * Same split as dispatchAction, but the Intent also carries the event under EXTRA_EVENT with
     * action ACTION_EVENT.
     */
    private void dispatchEvent(Context context, Event event) {
        if (!initialized) {
            pendingEvents.add(event);
            return;
        }
        sendIntent(context, ACTION_EVENT, event);
    }

    /**
     * Auto-flush threshold checked after each event is stored: once the queue holds 20 or more
     * events, for example when the 20th arrives, flushEvents starts.
     */
    private static final int MAX_PENDING_EVENTS = 20;

    private void flushIfFull(Context context) {
        EventQueue q = EventQueue.getInstance();
        if (q.size() >= MAX_PENDING_EVENTS) {
            flushEvents(context);
        }
    }

    /**
     * The unlocked check lets later calls return cheaply. Inside the lock, the queue is opened
     * before initialized becomes true, so handleIntent has storage by the time events begin to
     * flow.
     */
    private void initialize(Context context) {
        if (initialized) {
            return;
        }
        synchronized (EventLogger.class) {
            syncServerTime(context);

            EventQueue.getInstance().open(context);

            HeartbeatTimer.getInstance().start();
            // The heartbeat task keeps the application context instead of the caller's, so the
            // long-lived timer does not hold on to a shorter-lived context such as an Activity.
            final Context appContext = context.getApplicationContext();
            HeartbeatTimer.getInstance().setTask(new Runnable() {
                @Override
                public void run() {
                    dispatchAction(appContext, ACTION_FLUSH);
                }
            });
            // Set last, so any dispatch call made during setup still lands in the pending lists
            // and is replayed below.
            initialized = true;
        }

        // Replay whatever was queued before initialization finished.
        for (Event event : pendingEvents) {
            // Buffered items are replayed with the context passed to initialize, not the one they
            // were logged with. Because initialized is already true, dispatchEvent sends each one
            // directly instead of appending to the list being iterated, which would make the
            // for-each throw ConcurrentModificationException.
            dispatchEvent(context, event);
        }
        for (Integer action : pendingActions) {
            dispatchAction(context, action);
        }
        // Cleared only after both loops, since the loops iterate over these same lists.
        pendingEvents.clear();
        pendingActions.clear();
    }

    /**
     * Returns -1 for a null context or for any exception while reading preferences, and 0 when no
     * count has been stored yet.
     */
    public  int getLaunchCount(Context context){
        try {
            if (context == null) {
                return -1;
            }
            SharedPreferences prefs = context.getSharedPreferences(HexXorCipher.decrypt(""),
                    Context.MODE_PRIVATE);
            return prefs.getInt(HexXorCipher.decrypt(""), 0);
        }catch (Exception e){
            return -1;
        }
    }

    /**
     * Read, increment and write of the stored counter. commit writes synchronously. Any exception,
     * including one from a null context, is ignored and leaves the stored count unchanged.
     */
    public void incrementLaunchCount(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(HexXorCipher.decrypt(""),
                    Context.MODE_PRIVATE);
            int count = prefs.getInt(HexXorCipher.decrypt(""), 0);
            // Wraps to 0 at Integer.MAX_VALUE instead of letting ++ overflow to Integer.MIN_VALUE,
            // so the stored count never turns negative.
            if (count == Integer.MAX_VALUE) {
                count = 0;
            } else {
                ++count;
            }
            prefs.edit()
                    .putInt(HexXorCipher.decrypt(""), count)
                    .commit();
        }catch (Exception e){
        }
    }

    /**
     * Fixed-id event with no params. Unlike most loggers here, exceptions from building or
     * dispatching the event are swallowed.
     */
    public void logSimple(Context context) {
        try {
            final Event event = new Event(HexXorCipher
                    .decrypt(""),
                    context);
            dispatchEvent(context, event);
        }catch (Exception e){
        }
    }



    /**
     * No try block, so an exception thrown while building the event reaches the caller, unlike
     * logSimple.
     */
    public void logCountValue(Context context, String text, int count) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher.decrypt(""), count);
        event.addParam(HexXorCipher.decrypt(""), text);
        dispatchEvent(context, event);
    }

    /**
     * Adds the current epoch milliseconds as a string param. From content it keeps only the text
     * before the first separator: index > 0 keeps the prefix, while 0 or -1 keeps the whole
     * string. For example, a separator at index 3 of "abcXdef" keeps "abc".
     */
    public void logTimestamped(Context context, String eventId, String content) {
        final Event event = new Event(eventId, context);
        event.addParam(HexXorCipher.decrypt(""),
                String.valueOf(System.currentTimeMillis()));
        if (!StringUtil.isEmptyOrPlaceholder(content)) {
            int index = content.indexOf(HexXorCipher.decrypt(""));
            String first = index > 0 ? content.substring(0, index) : content;
            event.addParam(HexXorCipher.decrypt(""),
                    first);
        }
        dispatchEvent(context, event);
    }

    /**
     * Delegates to logQuadText with a fixed value in the firstText slot, so tag becomes the prefix
     * and firstText and secondText move to the secondText and suffix slots.
     */
    public void logTriple(Context context, String tag, String firstText, String secondText) {
        logQuadText(context, tag, HexXorCipher.decrypt(""), firstText, secondText);
    }

    /**
     * Same pattern as logSimple: the event has no params and errors are swallowed.
     */
    public void logQuiet(Context context) {
        try {
            final Event event = new Event(HexXorCipher
                    .decrypt(""),
                    context);
            dispatchEvent(context, event);
        }catch (Exception e){
        }
    }

    /**
     * The text param is added even when text is empty or null, unlike the guarded loggers further
     * down.
     */
    public void logQuietValue(Context context, String text) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher.decrypt(""), text);
        dispatchEvent(context, event);
    }

    /**
     * Uses the global app context. If that is null, the event is dropped silently instead of being
     * buffered.
     */
    public void logDuration(long duration) {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return;
        }
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher.decrypt(""), duration);
        dispatchEvent(context, event);
    }

    /**
     * Records the start time that logActivityEnd checks and tags the event with the activity's
     * toString value.
     */
    public void logActivityStart(Activity activity) {
        activityStartTime = System.currentTimeMillis();
        final Event event = new Event(HexXorCipher
                .decrypt(""), activity);
        event.addParam(HexXorCipher.decrypt(""),
                activity.toString());
        dispatchEvent(activity, event);
    }

    /**
     * durationMs comes from the caller. Integer division turns it into whole seconds, so 125999 ms
     * gives 125. The param is added only if a start was recorded since the last end, and resetting
     * to -1 means a second end call with no new start leaves it out. The event is sent in both
     * cases.
     */
    public void logActivityEnd(Activity activity,long durationMs) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), activity);
        event.addParam(HexXorCipher.decrypt(""),
                activity.toString());
        long duration;
        if (activityStartTime > 0) {
            duration = durationMs / 1000;
            event.addParam(HexXorCipher
                    .decrypt(""), duration);
            activityStartTime = -1;
        }
        dispatchEvent(activity, event);
    }


    /**
     * value goes in as a double and category as given, with no emptiness check.
     */
    public void logNumberText(Context context, double value, String category) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher.decrypt(""), category);
        event.addParam(HexXorCipher.decrypt(""),
                value);
        dispatchEvent(context, event);
    }

    /**
     * Same shape as logNumberText, plus a location param; none of the strings are checked for
     * emptiness.
     */
    public void logNumberTexts(Context context, double amount, String category, String location) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher.decrypt(""),
                amount);

        event.addParam(HexXorCipher.decrypt(""), category);
        event.addParam(HexXorCipher.decrypt(""), location);

        dispatchEvent(context, event);
    }

    // Stamps the event with the stored launch count once, then bumps the counter.
    public synchronized void attachLaunchIndex(Context context, Event in) {
        // Flush actions reach here with a null event and are skipped.
        if (in == null) {
            return;
        }
        // opt returns null only when the key is absent, so an event that already carries the index
        // is not renumbered and does not bump the counter. synchronized keeps the read and the
        // increment paired when events are sent from several threads.
        if (in.getData().opt(HexXorCipher
                .decrypt("")) == null) {
            // Stores -1 as the index if getLaunchCount failed or the context was null.
            in.addParam(HexXorCipher.decrypt(""),
                    getLaunchCount(context));
            incrementLaunchCount(context);
        }
    }

    public void logText(Context context, String category) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher.decrypt(""), category);
        dispatchEvent(context, event);
    }

    /**
     * The int param named price is stored as an int, with no conversion.
     */
    public void logTextCount(Context context, String category, int price) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), category);
        event.addParam(HexXorCipher.decrypt(""),
                price);
        dispatchEvent(context, event);
    }

    public void logTextPair(Context context, String text, String location) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);

        event.addParam(HexXorCipher
                .decrypt(""), text);
        event.addParam(HexXorCipher.decrypt(""),
                location);
        dispatchEvent(context, event);
    }

    /**
     * All five params are added unconditionally, including null strings.
     */
    public void logMixedRecord(Context context, String category, String title, int price, double originalPrice, String fullPrice) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), title);
        event.addParam(HexXorCipher.decrypt(""),
                price);
        event.addParam(HexXorCipher.decrypt(""), fullPrice);
        event.addParam(HexXorCipher.decrypt(""),
                originalPrice);
        event.addParam(HexXorCipher
                .decrypt(""), category);
        dispatchEvent(context, event);
    }

    /**
     * Like logMixedRecord, with one extra boolean param; every param is added whatever its value.
     */
    public void logFlaggedRecord(Context context, String category, String title, int price, boolean flag, double originalPrice, String fullPrice) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), title);
        event.addParam(HexXorCipher
                .decrypt(""), originalPrice);
        event.addParam(HexXorCipher
                .decrypt(""), fullPrice);
        event.addParam(HexXorCipher
                .decrypt(""), category);
        event.addParam(HexXorCipher
                .decrypt(""), price);
        event.addParam(HexXorCipher
                .decrypt(""), flag);
        dispatchEvent(context, event);
    }

    /**
     * Each text param is added only when StringUtil.isEmptyOrPlaceholder rejects it as empty, so
     * missing pieces leave no key at all.
     */
    public void logTripleText(Context context, String firstText, String secondText, String suffix) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        if (!StringUtil.isEmptyOrPlaceholder(secondText)) {
            event.addParam(HexXorCipher
                    .decrypt(""), secondText);
        }
        if (!StringUtil.isEmptyOrPlaceholder(firstText)) {
            event.addParam(HexXorCipher
                    .decrypt(""), firstText);
        }
        if (!StringUtil.isEmptyOrPlaceholder(suffix)) {
            event.addParam(HexXorCipher
                    .decrypt(""), suffix);
        }
        dispatchEvent(context, event);
    }

    /**
     * Same guarded pattern as logTripleText, with four optional text params.
     */
    public void logQuadText(Context context, String prefix, String firstText, String secondText, String suffix) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        if (!StringUtil.isEmptyOrPlaceholder(prefix)) {
            event.addParam(HexXorCipher
                    .decrypt(""), prefix);
        }
        if (!StringUtil.isEmptyOrPlaceholder(firstText)) {
            event.addParam(HexXorCipher
                    .decrypt(""), firstText);
        }
        if (!StringUtil.isEmptyOrPlaceholder(secondText)) {
            event.addParam(HexXorCipher
                    .decrypt(""), secondText);
        }
        if (!StringUtil.isEmptyOrPlaceholder(suffix)) {
            event.addParam(HexXorCipher
                    .decrypt(""), suffix);
        }
        dispatchEvent(context, event);
    }


    /**
     * The three strings are optional, while the float price and int quantity are always added,
     * even when zero.
     */
    public void logFloatRecord(Context context, String category, String title, String uid, float price, int quantity) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        if (!StringUtil.isEmptyOrPlaceholder(category)) {
            event.addParam(HexXorCipher
                    .decrypt(""), category);
        }
        if (!StringUtil.isEmptyOrPlaceholder(title)) {
            event.addParam(HexXorCipher
                    .decrypt(""), title);
        }
        if (!StringUtil.isEmptyOrPlaceholder(uid)) {
            event.addParam(HexXorCipher
                    .decrypt(""), uid);
        }
        event.addParam(HexXorCipher
                .decrypt(""), price);
        event.addParam(HexXorCipher
                .decrypt(""), quantity);
        dispatchEvent(context, event);
    }

    /**
     * The flag is always recorded; the three strings are added only when non-empty.
     */
    public void logFlagTexts(Context context, String category, String title, String reason, boolean flag) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), flag);
        if (!StringUtil.isEmptyOrPlaceholder(category)) {
            event.addParam(HexXorCipher
                    .decrypt(""), category);
        }
        if (!StringUtil.isEmptyOrPlaceholder(title)) {
            event.addParam(HexXorCipher
                    .decrypt(""), title);
        }
        if (!StringUtil.isEmptyOrPlaceholder(reason)) {
            event.addParam(HexXorCipher
                    .decrypt(""), reason);
        }
        dispatchEvent(context, event);
    }

    /**
     * logFlagTexts plus one more optional text param.
     */
    public void logFlagTextsExtra(Context context, String category, String title, String reason, boolean flag, String extra) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), flag);
        if (!StringUtil.isEmptyOrPlaceholder(category)) {
            event.addParam(HexXorCipher
                    .decrypt(""), category);
        }
        if (!StringUtil.isEmptyOrPlaceholder(title)) {
            event.addParam(HexXorCipher
                    .decrypt(""), title);
        }
        if (!StringUtil.isEmptyOrPlaceholder(reason)) {
            event.addParam(HexXorCipher
                    .decrypt(""), reason);
        }
        if (!StringUtil.isEmptyOrPlaceholder(extra)) {
            event.addParam(HexXorCipher
                    .decrypt(""), extra);
        }
        dispatchEvent(context, event);
    }


    /**
     * Builds the same timestamp and trimmed-content params as logTimestamped, then adds every
     * entry of the caller's map.
     */
    public void logMapRecord(Context context, String eventId, String content, Map<String, Object> map) {
        final Event event = new Event(eventId, context);
        event.addParam(HexXorCipher.decrypt(""),
                String.valueOf(System.currentTimeMillis()));
        if (!StringUtil.isEmptyOrPlaceholder(content)) {
            int index = content.indexOf(HexXorCipher.decrypt(""));
            String first = index > 0 ? content.substring(0, index) : content;
            event.addParam(HexXorCipher.decrypt(""),
                    first);
        }
        event.addParams(map);
        dispatchEvent(context, event);
    }

    /**
     * Both text params are added even when empty.
     */
    public void logFlagRecord(Context context, String firstText, String secondText, boolean flag) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), firstText);
        event.addParam(HexXorCipher
                .decrypt(""), secondText);

        // The flag chooses both the key and the value of this param, so the event carries one of
        // two different keys depending on flag.
        event.addParam(flag ? HexXorCipher
                .decrypt("") : HexXorCipher.decrypt(""), HexXorCipher.decrypt(flag?"":""));

        dispatchEvent(context, event);
    }

    public void logFlagOnly(Context context, String eventName, boolean flag) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), eventName);

        // Same flag-selected key and value as in logFlagRecord.
        event.addParam(flag ? HexXorCipher
                .decrypt("") : HexXorCipher.decrypt(""), HexXorCipher.decrypt(flag?"":""));

        dispatchEvent(context, event);
    }

    /**
     * The boolean is stored as the int 1 or 0, not as a JSON boolean.
     */
    public void logBoolean(Context context, boolean value) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher.decrypt(""), (value ? 1 : 0));
        dispatchEvent(context, event);
    }

    /**
     * The three single-value loggers below differ only in their event id and param key; each skips
     * an empty value.
     */
    public void logValue(Context context, String value) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        if (!StringUtil.isEmptyOrPlaceholder(value)) {
            event.addParam(HexXorCipher
                    .decrypt(""), value);
        }
        dispatchEvent(context, event);
    }

    public void logLabelValue(Context context, String value) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        if (!StringUtil.isEmptyOrPlaceholder(value)) {
            event.addParam(HexXorCipher
                    .decrypt(""), value);
        }
        dispatchEvent(context, event);
    }

    public void logLabel(Context context, String value) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        if (!StringUtil.isEmptyOrPlaceholder(value)) {
            event.addParam(HexXorCipher
                    .decrypt(""), value);
        }
        dispatchEvent(context, event);
    }

    /**
     * Exceptions swallowed, as in logSimple.
     */
    public void logBasic(Context context) {
        try {
            final Event event = new Event(HexXorCipher
                    .decrypt(""),
                    context);
            dispatchEvent(context, event);
        }catch (Exception e){
        }
    }

    public void logPlain(Context context) {
        try {
            final Event event = new Event(HexXorCipher
                    .decrypt(""),
                    context);
            dispatchEvent(context, event);
        }catch (Exception e){
        }
    }

    /**
     * The caller's value becomes the event id of a logTimestamped event with fixed content.
     */
    public void logPlainValue(Context context, String ifaVal) {
        logTimestamped(context, ifaVal, HexXorCipher.decrypt(""));
    }

    public void logNamed(Context context, String value) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), value);
        dispatchEvent(context, event);
    }

    /**
     * Both params are optional and are added in argument order.
     */
    public void logPlainPair(Context context, String firstText, String secondText) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);

        if (!StringUtil.isEmptyOrPlaceholder(firstText)) {
            event.addParam(HexXorCipher
                    .decrypt(""), firstText);
        }
        if (!StringUtil.isEmptyOrPlaceholder(secondText)) {
            event.addParam(HexXorCipher
                    .decrypt(""), secondText);
        }

        dispatchEvent(context, event);
    }

    /**
     * Fixed-id event, errors swallowed.
     */
    public void logStart(Context context) {
        try {
            final Event event = new Event(HexXorCipher
                    .decrypt(""),
                    context);
            dispatchEvent(context, event);
        }catch (Exception e){
        }
    }

    /**
     * normalName is added without an emptiness check, unlike logStartNamedIntent.
     */
    public void logStartNamed(Context context, String normalName) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), normalName);
        dispatchEvent(context, event);
    }

    /**
     * Another fixed-id event with swallowed errors.
     */
    public void logFallback(Context context) {
        try {
            final Event event = new Event(HexXorCipher
                    .decrypt(""), context);
            dispatchEvent(context, event);
        }catch (Exception e){
        }
    }

    /**
     * The value is added as is, even when it is null or empty.
     */
    public void logFallbackValue(Context context, String ifaVal) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), ifaVal);
        dispatchEvent(context, event);
    }

    /**
     * No try block, so construction errors reach the caller.
     */
    public void logDefault(Context context) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        dispatchEvent(context, event);
    }


    /**
     * price as a double and currency as given.
     */
    public void logNumeric(Context context, double price, String currency) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), price);
        event.addParam(HexXorCipher
                .decrypt(""), currency);
        dispatchEvent(context, event);
    }

    /**
     * The value is stored without an emptiness check.
     */
    public void logMessage(Context context, String value) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        event.addParam(HexXorCipher
                .decrypt(""), value);
        dispatchEvent(context, event);
    }

    /**
     * Receiving end of sendIntent. A missing action extra reads as ACTION_NONE and the intent is
     * ignored.
     */
    public void handleIntent(Intent intent, Context context) {
        final int action = intent.getIntExtra(EXTRA_ACTION, ACTION_NONE);

        switch (action) {
            case ACTION_EVENT:
                Event event = intent.getParcelableExtra(EXTRA_EVENT);

                // sendIntent writes EXTRA_SENT only when the flag is true, so the false default
                // restores the same state on this side.
                if (event != null && intent.getBooleanExtra(EXTRA_SENT, false)) {
                    event.setSent(true);
                }
                EventQueue.getInstance().addEvent(event);
                // Checked after every store, so a burst of events starts an upload as soon as the
                // queue reaches MAX_PENDING_EVENTS.
                flushIfFull(context);
                break;

            case ACTION_FLUSH:
                flushEvents(context);
                break;

            default:
                break;
        }
    }

    /**
     * The value param is optional here, unlike logStartNamed.
     */
    public void logStartNamedIntent(Context context, String value) {
        final Event event = new Event(HexXorCipher
                .decrypt(""), context);
        if (!StringUtil.isEmptyOrPlaceholder(value)) {
            event.addParam(HexXorCipher
                    .decrypt(""), value);
        }
        dispatchEvent(context, event);
    }

    public void logJson(String json) throws ApiException {
        // If the app context is null, sendIntent later logs and drops the event once this logger
        // is initialized.
        Context context = AppContext.getAppContext();
        try {
            JSONObject jsonObject = new JSONObject(json);
            //获取事件id
            String id = jsonObject.getString(HexXorCipher
                    .decrypt(""));
            // getString already throws when the id key is missing; this also rejects an empty or
            // placeholder id by throwing into the same catch block below.
            if (StringUtil.isEmptyOrPlaceholder(id)) {
                throw new JSONException(HexXorCipher
                        .decrypt(""));
            }
            //组装Event
            Event event = new Event(id, context);
            // Removes the id key so it is not copied into the params by the loop below.
            jsonObject.remove(HexXorCipher.decrypt(""));
            //事件参数写入
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Values are passed on as parsed, so nested objects and arrays arrive as
                // JSONObject or JSONArray.
                event.addParam(key, jsonObject.get(key));
            }
            //保存
            dispatchEvent(context, event);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logDebug(HexXorCipher.decrypt("") + json);
            // Every JSON failure, including the empty-id case, reaches callers as an ApiException
            // carrying the message and stack trace text.
            throw ApiException.getJsonException(e.getMessage(), ApiException.getStackTraceString(e));
        }
    }

    /**
     * No check on id or map here; the event uses the global app context.
     */
    public void logMap(String id, Map<String, Object> map) {
        Context context = AppContext.getAppContext();
        Event event = new Event(id, context);
        event.addParams(map);
        dispatchEvent(context, event);
    }

    public void logNamedPair(Context context, String normalName, String target) {
        Event event = new Event(HexXorCipher
                .decrypt(""), context);
        if (!StringUtil.isEmptyOrPlaceholder(normalName)) {
            event.addParam(HexXorCipher
                    .decrypt(""), normalName);
        }
        if (!StringUtil.isEmptyOrPlaceholder(target)) {
            event.addParam(HexXorCipher
                    .decrypt(""), target);
        }
        dispatchEvent(context, event);
    }

    /**
     * Forwards to EventUploader; initialize calls it before opening the queue.
     */
    public void syncServerTime(Context context) {
        EventUploader.getInstance().syncServerTime(context);
    }

    /**
     * Public way to request an upload. It is buffered like any other action until initialization
     * has run.
     */
    public void flushPending(Context context) {
        dispatchAction(context, ACTION_FLUSH);
    }

    /**
     * Builds the Intent that handleIntent decodes. With a null context it only logs. Any exception
     * is logged and not rethrown, so a logging call cannot crash its caller.
     */
    private void sendIntent(Context context, int action, Event event) {
        try{

        if (context == null) {
            Logger.logDebug(HexXorCipher
                    .decrypt(""));
            return;
        }

        Intent hit = new Intent();
        if (event != null) {
            hit.putExtra(EXTRA_EVENT, event);
            if (event.isSent()) {
                hit.putExtra(EXTRA_SENT, event.isSent());
            }
        }
        hit.putExtra(EXTRA_ACTION, action);
        // Runs for every send; flush actions pass a null event, which attachLaunchIndex ignores.
        attachLaunchIndex(context, event);
        LogDispatcher.getInstance().dispatch(hit, context);
        }catch (Exception e){
            Log.e(HexXorCipher
                            .decrypt(""),
                    HexXorCipher.decrypt(""));
        }
    }

    /**
     * Uploads run only on the log thread. From any other thread the flush is sent back through
     * dispatchAction, so it returns through handleIntent, or is buffered if initialization has not
     * run yet.
     */
    private void flushEvents(final Context context) {
        if (!LogDispatcher.isLogThread()) {
            dispatchAction(context, ACTION_FLUSH);
            return;
        }
        final List<Event> events = EventQueue.getInstance().takeBatch();

        // An empty batch ends here with no network call and no retry.
        if (events.size() > 0) {
            EventUploader.getInstance().sendEvents(context, events, new EventUploader.UploadCallback() {
                @Override
                public void onSuccess() {
                    // The whole batch leaves the queue only after the upload reports success.
                    EventQueue.getInstance().removeEvents(events);
                }

                @Override
                public void onFailure(Exception e) {
                    long now = System.currentTimeMillis();
                    boolean found = false;
                    for (Event event : events) {
                        // Every event in the batch gets the same failure time; those reaching
                        // their limit are removed so they stop being retried.
                        event.markFailedAt(now);
                        if (event.hasReachedMaxFailures()) {
                            EventQueue.getInstance().removeEvent(event);
                            found = true;
                        }
                    }
                    // A timed retry is scheduled only when no event was dropped. If any was
                    // dropped, the rest wait for the next heartbeat, a full queue or flushPending.
                    if (!found) {
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry runs from the UI thread's delayed runnable, so
                                // flushEvents checks isLogThread again and, if that is false,
                                // routes the flush through dispatchAction.
                                flushEvents(context);
                            }
                        }, RETRY_DELAY_MS);
                    }
                }

            });
        }
    }

}
