/*
 * Drives the in-house banner, interstitial, rewarded-video and native ad managers inside a
 * Robolectric activity. Every callback the game's listeners get is recorded into one list, in the
 * order it arrives. Banner and native views are found by asking Robolectric's window manager for
 * the views added to the activity's window. The main looper runs first, so queued posts take
 * effect before the lookup. Listeners are registered through IkmpSDK before each load, and each
 * test compares the recorded list or the window's views against what the game would see.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import aFOS.dPTh.IkmpSDK;
import ads.sdk.AdsInterstitial;
import ads.sdk.AdsRewardedVideoListener;
import ads.sdk.CoreSDKNativeAdListener;
import com.mopub.nativeads.JDNativeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The in-house ad managers over the stand-in network, with the game's listeners set as IkmpSDK sets them. */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    /**
     * setupActivity takes the activity through create, start and resume, so views can be added to
     * its window.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Each listener appends a word and an id here; the assertions compare the whole list, so both
     * order and count matter.
     */
    private final List<String> game = new ArrayList<>();

    private List<View> windowViews() {
        // Running queued main-looper tasks first makes views added or removed through posted work
        // visible to the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getSystemService(Activity.WINDOW_SERVICE))).getViews();
    }

    private MoPubView bannerOnScreen() {
        for (View view : windowViews()) {
            // The banner sits as the first child of a FrameLayout added straight to the window, so
            // that layout is what the loop looks for.
            if (view instanceof FrameLayout && ((FrameLayout) view).getChildAt(0) instanceof MoPubView) {
                return (MoPubView) ((FrameLayout) view).getChildAt(0);
            }
        }
        return null;
    }

    private static int gravityOf(MoPubView banner) {
        // The gravity is read from the window layout params of the banner's parent, where top or
        // bottom placement is set.
        return ((WindowManager.LayoutParams) ((View) banner.getParent()).getLayoutParams()).gravity;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs whatever falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void listenToRewardedVideos() {
        IkmpSDK.setRewardedVideoListener(new AdsRewardedVideoListener() {
            public void onRewardedVideoLoadFailure(String id, int code, String message) { game.add("failed " + code); }
            public void onRewardedVideoLoadSuccess(String id) { game.add("loaded " + id); }
            public void onRewardedVideoStarted(String id) { game.add("started " + id); }
            public void onRewardedVideoPlaybackError(String id, int code, String message) { game.add("error " + id); }
            public void onRewardedVideoClicked(String id) { game.add("clicked " + id); }
            public void onRewardedVideoClosed(String id) { game.add("closed " + id); }
            public void onRewardedVideoCompleted(String id) { game.add("rewarded " + id); }
        });
        JDRewardManager.setLoadVideoListener();
    }

    private void loadNativeAd() {
        IkmpSDK.setNativeListener(new CoreSDKNativeAdListener() {
            public void onNativeAdDidShown(String id) { game.add("shown " + id); }
            public void onNativeAdClicked(String id) { game.add("clicked " + id); }
            public void onNativeAdDismissed(String id) { game.add("dismissed " + id); }
        });
        JDNativeManager.LoadNative("native-unit", activity);
    }

    @Test
    public void bannerShowsAtTheBottomOrTopAndIsDismissed() {
        JDBannerManager.LoadBanner("banner-unit", activity);
        // Position 0 puts the banner at the bottom and 1 at the top, both centred horizontally, as
        // the two gravity checks show.
        JDBannerManager.showBanner(0);
        MoPubView banner = bannerOnScreen();
        assertEquals("banner-unit", banner.getAdUnitId());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravityOf(banner));

        JDBannerManager.showBanner(1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravityOf(bannerOnScreen()));

        JDBannerManager.dismissBanner();
        // After dismissBanner, no FrameLayout holding a MoPubView remains in the window.
        assertEquals(null, bannerOnScreen());
    }

    @Test
    public void aShownBannerLoadedAgainInANewActivityReplacesTheOldOne() {
        JDBannerManager.LoadBanner("banner-unit", activity);
        JDBannerManager.showBanner(0);
        Activity next = Robolectric.setupActivity(Activity.class);
        // The window-view count is taken before the second load and must be the same after it, so
        // the new banner replaced the old one rather than being added beside it.
        int shown = windowViews().size();
        JDBannerManager.LoadBanner("other-unit", next);
        assertEquals(shown, windowViews().size());
        // The banner found is now built on the new activity's context.
        assertEquals(next, bannerOnScreen().getContext());
        JDBannerManager.dismissBanner();
    }

    @Test
    public void networkIdFindsItsAdId() {
        // putParam links an ad id to a network id, and findAdIdByNetwork looks that link up from
        // the network side.
        com.galvono.AdManager.putParam("ad-id", "network-id");
        assertEquals("ad-id", com.galvono.AdManager.findAdIdByNetwork("network-id"));
    }

    @Test
    public void interstitialIsShownOnceAndItsEventsReachTheGameUnderItsEntry() {
        IkmpSDK.setInterstitialListener(new AdsInterstitial.AdsInterstitialAdListener() {
            public void onInterstitialLoaded(String id) { game.add("loaded " + id); }
            public void onInterstitialFailed(String id, int code, String info) { game.add("failed " + id); }
            public void onInterstitialShown(String id) { game.add("shown " + id); }
            public void onInterstitialClicked(String id) { game.add("clicked " + id); }
            public void onInterstitialDismissed(String id) { game.add("dismissed " + id); }
        });
        JDInterstitalManager.LoadInterstitial("inter-unit", activity);
        // The first show succeeds. The second finds the ad already used and the third names a unit
        // never loaded, so both of those return false.
        assertTrue(JDInterstitalManager.showTargetAdunit("level_end", "inter-unit"));
        assertFalse(JDInterstitalManager.showTargetAdunit("level_end", "inter-unit"));
        assertFalse(JDInterstitalManager.showTargetAdunit("level_end", "no-such-unit"));
        // Events carry the entry name passed to showTargetAdunit, not the unit id, and only one
        // shown and one dismissed event reach the game.
        assertEquals(Arrays.asList("shown level_end", "dismissed level_end"), game);
    }

    @Test
    public void rewardedVideoGrantsItsRewardToTheGameEntry() {
        listenToRewardedVideos();
        JDRewardManager.ManagerLoadRewardedVideo("video-unit");
        assertTrue(JDRewardManager.showTargetAdunit("revive", "video-unit"));
        assertFalse(JDRewardManager.showTargetAdunit("revive", "video-unit"));
        // The load event names the unit while the play events carry the entry name; the order
        // shows the reward arrives before the close.
        assertEquals(Arrays.asList("loaded video-unit", "started revive", "rewarded revive", "closed revive"), game);
    }

    @Test
    public void aLoadForAnEmptyAdUnitFailsToTheGamesListenerWithTheSdksCode() {
        listenToRewardedVideos();
        JDRewardManager.ManagerLoadRewardedVideo("");
        // An empty unit id makes the load fail, and the game receives the integer code of NO_FILL.
        assertEquals(Arrays.asList("failed " + MoPubErrorCode.NO_FILL.getIntCode()), game);
    }

    @Test
    public void nativeAdIsShownWithOneImpressionOnlyOnceOnScreenAndClosed() {
        loadNativeAd();
        int before = windowViews().size();
        JDNativeManager.showTargetAdUnit("shop", "native-unit", 0, 0f);
        // Showing the entry adds exactly one view to the window.
        assertEquals(before + 1, windowViews().size());
        idle(500);
        // After 500 ms no impression has been reported yet, so the shown event waits for the ad to
        // stay on screen longer.
        assertEquals(new ArrayList<String>(), game);
        idle(2000);
        // After another 2000 ms the impression has counted once. Closing then removes the view and
        // reports the dismissal, with no second shown event.
        JDNativeManager.closeTargetAdUnit("shop", true);
        assertEquals(before, windowViews().size());
        assertEquals(Arrays.asList("shown shop", "dismissed shop"), game);
    }

    @Test
    public void nativeAdNotShownRecordsNoImpression() {
        loadNativeAd();
        // Waiting the same time without showing yields no events, so nothing is reported for an ad
        // that never appeared.
        idle(2000);
        assertEquals(new ArrayList<String>(), game);
    }
}
