/*
 * Prints what the app's start did, then plays the game's side. It hooks UnityPlayer's outgoing
 * messages, starts UnityPlayerActivity, initialises IkmpSDK with interstitial, video and native
 * listeners, and asks for and shows each ad kind and a banner. It then sends two messages through
 * BFRUnityPlugin, ends the activity, and dumps the "Unity" and "AdSdk" logs. Idling the main
 * looper between steps runs what the Java layer posted to the main thread before its effects are
 * printed.
 */
package com.allavik.idlecity;

import android.app.Activity;
import android.os.Process;

import aFOS.dPTh.IkmpSDK;
import ads.sdk.AdsInterstitial;
import ads.sdk.AdsRewardedVideoListener;
import ads.sdk.CoreSDKNativeAdListener;
import app.device.info.DeviceInfo;
import com.base.log.appinfo.AppInfo;
import com.galvono.AdEventTracker;
import com.solritor.sdk.BFRUnityPlugin;
import com.solritor.services.ServiceLocator;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The start: Robolectric plays Android, creates GameApplication from the manifest and the launch
 * activity; this class plays the Unity engine's part and no more, calling the Java layer as the
 * game's scripts would and printing what the Java layer sends back through UnityPlayer.UnitySendMessage.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * Prints each message logged under the tag with the prefix. A logged throwable adds its text
     * and its top stack frame.
     */
    private static void print(String tag, String prefix) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            System.out.println(prefix + item.msg + (item.throwable == null ? "" : ": " + item.throwable + " at " + item.throwable.getStackTrace()[0]));
        }
    }

    @Test
    public void run() {
        // the app's start has run: what it did
        System.out.println("config check: " + (ShadowProcess.wasKilled(Process.myPid())
                ? "refused, the app is ended (Robolectric only records the kill; its settings are hidden)" : "passed"));
        // Whatever the start logged under its own tag.
        print(GameApplication.TAG, "start: ");
        // Prints the class behind each of the four services registered by the start.
        System.out.println("services: " + ServiceLocator.getEventTracker().getClass().getSimpleName() + ", "
                + ServiceLocator.getAppStorage().getClass().getSimpleName() + ", "
                + ServiceLocator.getAdsPlugin().getClass().getSimpleName() + ", " + ServiceLocator.getAdsLoader().getClass().getSimpleName());
        String uid = DeviceInfo.getInstance().getUid();
        System.out.println("ad SDK started: tracker loaded " + AdEventTracker.loaded + ", source " + AdEventTracker.sourceName + " (the device's uid: " + uid + ")");
        // True when the event log's user agent is the device uid.
        System.out.println("reportInit: event log started for the app's device id: " + uid.equals(AppInfo.getInstance().getUserAgent()));

        // Set before the activity starts, so messages sent while it starts are printed too.
        UnityPlayer.setMessageReceiver((object, method, message) ->
                System.out.println("game <- " + object + "." + method + "(" + message + ")"));
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        UnityPlayerActivity activity = controller.get();
        System.out.println("started " + activity.getLocalClassName());

        // the game's scripts: the ad API with its listeners
        IkmpSDK.initSDK(activity, "product", "channel", "key");
        IkmpSDK.setUserId("player-1");
        // Listeners are set before any show, so show callbacks have somewhere to go.
        IkmpSDK.setInterstitialListener(new AdsInterstitial.AdsInterstitialAdListener() {
            public void onInterstitialLoaded(String id) { }
            public void onInterstitialFailed(String id, int code, String info) { System.out.println("game: interstitial failed " + id); }
            public void onInterstitialShown(String id) { System.out.println("game: interstitial shown " + id); }
            public void onInterstitialClicked(String id) { }
            public void onInterstitialDismissed(String id) { System.out.println("game: interstitial dismissed " + id); }
        });
        IkmpSDK.setRewardedVideoListener(new AdsRewardedVideoListener() {
            public void onRewardedVideoLoadFailure(String id, int code, String message) { System.out.println("game: video failed " + id); }
            public void onRewardedVideoLoadSuccess(String id) { System.out.println("game: video loaded " + id); }
            public void onRewardedVideoStarted(String id) { System.out.println("game: video started " + id); }
            public void onRewardedVideoPlaybackError(String id, int code, String message) { }
            public void onRewardedVideoClicked(String id) { }
            public void onRewardedVideoClosed(String id) { System.out.println("game: video closed " + id); }
            public void onRewardedVideoCompleted(String id) { System.out.println("game: reward for " + id); }
        });
        IkmpSDK.setNativeListener(new CoreSDKNativeAdListener() {
            public void onNativeAdDidShown(String id) { System.out.println("game: native ad shown " + id); }
            public void onNativeAdClicked(String id) { }
            public void onNativeAdDismissed(String id) { System.out.println("game: native ad closed " + id); }
        });
        // Runs the work initSDK and the listener setup posted before availability is asked.
        ShadowLooper.idleMainLooper();
        System.out.println("has interstitial/video/native: " + IkmpSDK.hasInterstitial("level_end") + "/"
                + IkmpSDK.hasRewardedVideo("revive") + "/" + IkmpSDK.hasNativeAd("shop") + " (no ad config: its keys are hidden)");
        IkmpSDK.showInterstitialAd("level_end");
        IkmpSDK.showVideoAd("revive");
        IkmpSDK.showNativeAdFixed("shop", 0, 0f);
        IkmpSDK.showBanner(0);
        // Lets the posted show work run before the window's views are listed.
        ShadowLooper.idleMainLooper();
        // Lists the views added through the activity's window manager, which is where ads and
        // banners shown over the game appear.
        System.out.println("views over the game: " + ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Activity.WINDOW_SERVICE))).getViews());
        // The banner is dismissed only after the views are listed.
        IkmpSDK.dismissBanner();

        // the game's messages to the Java layer
        BFRUnityPlugin.sendMessage("game", "", "{}");
        BFRUnityPlugin.sendMessage("game", "openShop", "{}");
        ShadowLooper.idleMainLooper();

        // Ends the activity so the forwarded pause, stop and destroy calls appear in the logs
        // printed next.
        controller.pause().stop().destroy();
        print("Unity", "engine: ");
        print("AdSdk", "ad SDK: ");
    }
}
