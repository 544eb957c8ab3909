package aFOS.dPTh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.galvono.AdEventTracker;
import com.mopub.mobileads.AdManagersTest;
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
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> events = new ArrayList<>();
        IkmpSDK.initAds(app, "product", "key", (tag, data) -> events.add(tag));
        assertTrue(AdEventTracker.initialized);
        assertEquals("product", AdEventTracker.appChannel);
        int before = events.size();
        JDInterstitalManager.LoadInterstitial("inter-unit", activity);
        assertEquals(before + 2, events.size());
    }

    @Test
    public void withNoLoadedAdNothingIsAvailableOrShown() {
        List<String> game = new ArrayList<>();
        IkmpSDK.setInterstitialListener(AdManagersTest.interstitialRecorder(game));
        assertFalse(IkmpSDK.hasInterstitial("level_end"));
        assertFalse(IkmpSDK.hasRewardedVideo("revive"));
        assertFalse(IkmpSDK.hasNativeAd("shop"));
        IkmpSDK.showInterstitialAd("level_end");
        IkmpSDK.showVideoAd("revive");
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<String>(), game);
    }
}
