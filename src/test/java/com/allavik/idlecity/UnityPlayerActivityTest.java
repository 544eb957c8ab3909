/*
 * Checks UnityPlayerActivity as the host of the UnityPlayer view. The player must be the content's
 * first child and UnityPlayer.currentActivity must point at the activity. Lifecycle, key and
 * configuration events must reach the player, read as the last message under the "Unity" log tag.
 */
package com.allavik.idlecity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    private static String lastUnityCall() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Takes the newest entry, so each assertion sees the call made just before it; it fails if
        // nothing was logged yet.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void hostsThePlayerAndForwardsLifecycleAndKeys() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player view is placed straight into the content frame as its first child.
        assertSame(activity.player, content.getChildAt(0));
        assertSame(activity, UnityPlayer.currentActivity);
        // After setup the last engine call is resume.
        assertEquals("resume", lastUnityCall());

        controller.pause();
        assertEquals("pause", lastUnityCall());

        // Called directly on the activity; the back key must reach the player as an injected
        // event.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(true, lastUnityCall().startsWith("injectEvent"));
    }

    @Test
    public void aRotationReachesTheEngineWithTheSameActivity() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates an activity on a configuration change unless it handles the change
        // itself; the same instance afterwards shows it is handled in place.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        // The change is passed on to the engine.
        assertEquals("configurationChanged", lastUnityCall());
    }
}
