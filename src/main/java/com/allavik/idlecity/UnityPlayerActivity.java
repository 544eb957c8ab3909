/*
 * Hosts a UnityPlayer view as the whole content of a title-less activity. It forwards to the
 * player the activity's lifecycle callbacks, configuration and focus changes, memory warnings, new
 * intents and input events. The player is created in onCreate, so every other method relies on
 * onCreate having run first. Before the player is built, onCreate passes one string extra of the
 * launching intent through unwrapExtra, which subclasses can override.
 */
package com.allavik.idlecity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;
import com.util.strings.HexXorCipher;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer player;

    /**
     * Hook for subclasses; this version returns the value unchanged, including null when the extra
     * is absent.
     */
    protected String unwrapExtra(String value) {
        return value;
    }

    /**
     * Only ACTION_MULTIPLE events (repeated or character input) go straight to the player here;
     * down and up events take normal dispatch and reach the player through onKeyDown and onKeyUp.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_MULTIPLE ? this.player.injectEvent(event) : super.dispatchKeyEvent(event);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.player.configurationChanged(configuration);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content view is set, so it comes first,
        // ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        String extra = this.getIntent().getStringExtra(HexXorCipher.decrypt(""));
        String unwrapped = this.unwrapExtra(extra);
        // The extra is written back before the UnityPlayer is constructed, so anything that reads
        // the intent afterwards sees the unwrapped value.
        this.getIntent().putExtra(HexXorCipher.decrypt(""), unwrapped);
        this.player = new UnityPlayer(this);
        this.setContentView(this.player);
        this.player.requestFocus();
    }

    protected void onDestroy() {
        this.player.destroy();
        super.onDestroy();
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.player.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.player.injectEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.player.injectEvent(event);
    }

    public void onLowMemory() {
        super.onLowMemory();
        this.player.lowMemory();
    }

    protected void onPause() {
        super.onPause();
        this.player.pause();
    }

    protected void onResume() {
        super.onResume();
        this.player.resume();
    }

    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // launched the activity.
        setIntent(intent);
        player.newIntent(intent);
    }

    protected void onStart() {
        super.onStart();
        this.player.start();
    }

    protected void onStop() {
        super.onStop();
        this.player.stop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.player.injectEvent(event);
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running trim level is forwarded to the player; lower levels reach just
        // the superclass.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.player.lowMemory();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.player.windowFocusChanged(hasFocus);
    }
}
