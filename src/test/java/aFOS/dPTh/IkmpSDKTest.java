package aFOS.dPTh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import ads.sdk.AdsInterstitial;
import com.galvono.AdEventTracker;
import com.mopub.mobileads.JDInterstitalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The game's ad API over the waterfall, with no ad config (its keys are hidden), so no ad unit is known. */
@RunWith(RobolectricTestRunner.class)
public class IkmpSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initSetsTheAdLayerGoingAndItsAdEventsReachTheGamesEventListener() {
        List<String> events = new ArrayList<>();
        IkmpSDK.initAds(app, "product", "key", (tag, data) -> events.add(tag));
        assertTrue(AdEventTracker.initialized);
        assertEquals("product", AdEventTracker.appChannel);
        JDInterstitalManager.LoadInterstitial("inter-unit", Robolectric.setupActivity(Activity.class));
        assertEquals(2, events.size());
    }

    @Test
    public void withNoLoadedAdNothingIsAvailableOrShown() {
        List<String> game = new ArrayList<>();
        IkmpSDK.setInterstitialListener(new AdsInterstitial.AdsInterstitialAdListener() {
            public void onInterstitialLoaded(String id) { game.add("loaded " + id); }
            public void onInterstitialFailed(String id, int code, String info) { game.add("failed " + id); }
            public void onInterstitialShown(String id) { game.add("shown " + id); }
            public void onInterstitialClicked(String id) { game.add("clicked " + id); }
            public void onInterstitialDismissed(String id) { game.add("dismissed " + id); }
        });
        assertFalse(IkmpSDK.hasInterstitial("level_end"));
        assertFalse(IkmpSDK.hasRewardedVideo("revive"));
        assertFalse(IkmpSDK.hasNativeAd("shop"));
        IkmpSDK.showInterstitialAd("level_end");
        IkmpSDK.showVideoAd("revive");
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<String>(), game);
    }
}
