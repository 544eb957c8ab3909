package com.allavik.idlecity;

import android.app.Activity;
import android.view.View;

import aFOS.dPTh.IkmpSDK;
import ads.sdk.AdsInterstitial;
import ads.sdk.AdsRewardedVideoListener;
import ads.sdk.CoreSDKNativeAdListener;
import ads.sdk.nativeads.JDNativeManager;
import com.base.log.LogManager;
import com.base.log.appinfo.AppInfoBuilder;
import com.mopub.mobileads.JDBannerManager;
import com.mopub.mobileads.JDInterstitalManager;
import com.mopub.mobileads.JDRewardManager;
import com.solritor.sdk.AccountSdk;
import com.solritor.sdk.BFRUnityPlugin;
import com.solritor.services.ServiceLocator;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The start: Robolectric plays Android and creates the launch activity; this class plays the Unity
 * engine's part and no more, calling the Java layer as the game's scripts would and printing what
 * the Java layer sends back through UnityPlayer.UnitySendMessage.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static List<View> windowViews(Activity activity) {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Activity.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void run() throws Exception {
        // stand-in for the log server, on this machine only
        List<String> received = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        UnityPlayer.setMessageReceiver((object, method, message) ->
                System.out.println("game <- " + object + "." + method + "(" + message + ")"));

        // Robolectric has created GameApplication from the manifest: the app's start has run
        System.out.println("services: " + ServiceLocator.getEventTracker().getClass().getSimpleName() + ", "
                + ServiceLocator.getAppStorage().getClass().getSimpleName() + ", "
                + ServiceLocator.getAdsPlugin().getClass().getSimpleName() + ", " + ServiceLocator.getAdsLoader().getClass().getSimpleName());

        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        UnityPlayerActivity activity = controller.get();
        System.out.println("started " + activity.getLocalClassName());

        // the game's scripts: the ad API, its listeners, and each kind of ad
        IkmpSDK.initSDK(activity, "product", "channel", "key");
        IkmpSDK.setInterstitialListener(new AdsInterstitial.AdsInterstitialAdListener() {
            public void onInterstitialLoaded(String id) { }
            public void onInterstitialFailed(String id, int code, String info) { System.out.println("game: interstitial failed " + id); }
            public void onInterstitialShown(String id) { System.out.println("game: interstitial shown " + id); }
            public void onInterstitialClicked(String id) { }
            public void onInterstitialDismissed(String id) { System.out.println("game: interstitial dismissed " + id); }
        });
        IkmpSDK.setRewardedVideoListener(new AdsRewardedVideoListener() {
            public void onRewardedVideoLoadFailure(String id, int code, String message) { }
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
        System.out.println("has interstitial/video/native: " + IkmpSDK.hasInterstitial("level_end") + "/"
                + IkmpSDK.hasRewardedVideo("revive") + "/" + IkmpSDK.hasNativeAd("shop") + " (no ad config: its keys are hidden)");
        // what the waterfall's refresh loop does with a config: load each ad unit through the managers, then show
        JDBannerManager.LoadBanner("banner-unit", activity);
        IkmpSDK.showBanner(0);
        ShadowLooper.idleMainLooper();
        System.out.println("views over the game after showBanner: " + windowViews(activity));
        IkmpSDK.dismissBanner();
        JDInterstitalManager.LoadInterstitial("inter-unit", activity);
        JDInterstitalManager.showTargetAdunit("level_end", "inter-unit");
        JDRewardManager.setLoadVideoListener();
        JDRewardManager.ManagerLoadRewardedVideo("video-unit");
        JDRewardManager.showTargetAdunit("revive", "video-unit");
        JDNativeManager.LoadNative("native-unit", activity);
        JDNativeManager.showTargetAdUnit("shop", "native-unit", 0, 0f);
        ShadowLooper.idleMainLooper();
        System.out.println("views over the game with the native ad: " + windowViews(activity));
        IkmpSDK.closeNativeAd("shop");
        ShadowLooper.idleMainLooper();

        // the game's messages to the Java layer, and an account call
        BFRUnityPlugin.sendMessage("game", "", "{}");
        BFRUnityPlugin.sendMessage("game", "openShop", "{}");
        System.out.println("account: user info " + AccountSdk.getUserInfo());

        // the log module, as the game's ad layer starts it
        LogManager.init(activity, AppInfoBuilder.create("product", "channel")
                .setUserAgent(base + "/log").setChannel(base + "/time"));
        LogManager.startTimer();
        LogManager.track("start");
        com.base.log.EventLogger.getInstance().flushPending(activity);
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        System.out.println("log server received " + received.size() + " request(s): " + received);
        server.stop(0);

        controller.pause().stop().destroy();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("engine: " + item.msg);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSdk")) {
            System.out.println("ad SDK: " + item.msg);
        }
    }
}
