package com.allavik.idlecity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays Android and creates the launch activity; this class plays the Unity
 * engine's part and no more, calling the Java layer as the game's scripts would and printing what
 * the Java layer sends back through UnityPlayer.UnitySendMessage.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        UnityPlayer.setMessageReceiver((object, method, message) ->
                System.out.println("game <- " + object + "." + method + "(" + message + ")"));

        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        System.out.println("started " + controller.get().getLocalClassName());

        controller.pause().stop().destroy();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("engine: " + item.msg);
        }
    }
}
