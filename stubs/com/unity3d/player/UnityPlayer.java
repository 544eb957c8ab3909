/*
 * Stand-in for the Unity engine's UnityPlayer. The engine is not part of this project and is not
 * rebuilt: this plain view only lets UnityPlayerActivity host it, logs each call the activity
 * forwards (tag "Unity"), and hands the Java layer's UnitySendMessage calls to the receiver that
 * the game side registered, or logs them when none is.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public static Activity currentActivity;

    /** What the game's scripts register to receive the Java layer's messages. */
    public interface MessageReceiver {
        void onMessage(String object, String method, String message);
    }

    private static MessageReceiver receiver;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void setMessageReceiver(MessageReceiver messageReceiver) {
        receiver = messageReceiver;
    }

    public static void UnitySendMessage(String object, String method, String message) {
        MessageReceiver current = receiver;
        if (current != null) {
            current.onMessage(object, method, message);
        } else {
            Log.i(TAG, "UnitySendMessage " + object + "." + method + "(" + message + ")");
        }
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public void configurationChanged(Configuration configuration) {
        Log.i(TAG, "configurationChanged");
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "newIntent " + intent);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public void start() {
        Log.i(TAG, "start");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void stop() {
        Log.i(TAG, "stop");
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
