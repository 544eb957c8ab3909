/*
 * Hands intents, with their context, to a single background HandlerThread, where
 * EventLogger.handleIntent processes them one at a time in arrival order. The thread and handler
 * are static and created lazily by ensureStarted, which also rebuilds them if the thread has died.
 * dispatch calls ensureStarted each time before posting. It marks the intent's Event as sent when
 * the sent flag extra is true, then wraps the intent and application context in a LogMessage as
 * the message payload. isLogThread tells callers whether they are already on that thread.
 */
package com.base.log;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.base.log.comman.Event;
import com.util.strings.Strings;

public class LogDispatcher {

    private static final String threadName = Strings.decrypt("");
    private static HandlerThread thread;
    private static Handler handler;

    private LogDispatcher() {
        ensureStarted();
    }

    private void ensureStarted() {

        // The outer check skips the lock on the common path. The inner check under the class lock
        // stops two callers from each starting a thread.
        if (thread == null || !thread.isAlive()) {
            synchronized (LogDispatcher.class) {
                if (thread == null || !thread.isAlive()) {
                    thread = new HandlerThread(threadName);
                    thread.start();
                    // Because the handler is bound to the new thread's looper, handleMessage runs
                    // on that background thread.
                    handler = new Handler(thread.getLooper()) {

                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            LogMessage logMessage = (LogMessage) msg.obj;
                            EventLogger.getInstance().handleIntent(logMessage.getIntent(), logMessage.getContext());
                        }
                    };
                }
            }
        }

    }

    public static boolean isLogThread() {
        // Matches by substring of the thread name rather than by identity.
        return Thread.currentThread().getName().contains(threadName);
    }

    public static LogDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void dispatch(Intent intent, Context context) {
        ensureStarted();

        // A null intent or a missing event throws here. The exception is printed and dispatch
        // carries on to the null check below.
        try {
            Event event = intent.getParcelableExtra(EventLogger.EXTRA_EVENT);
            if (intent.getBooleanExtra(EventLogger.EXTRA_SENT, false)) {
                event.setSent(true);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // If either the intent or the context is null, nothing is posted.
        if (intent != null && context != null) {
            // The queued message keeps the application context rather than the caller's context.
            // The handler does not read the message code.
            handler.sendMessage(handler.obtainMessage(0x65, new LogMessage(intent, context.getApplicationContext())));
        }
    }

    /**
     * The holder's field is initialized on the first getInstance call, and that construction
     * starts the thread.
     */
    static class SingletonHolder {
        static LogDispatcher INSTANCE = new LogDispatcher();
    }

    class LogMessage {
        Context context;
        Intent intent;

        public LogMessage(Intent intent, Context context) {
            this.intent = intent;
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
