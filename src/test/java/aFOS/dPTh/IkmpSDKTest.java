/*
 * Robolectric tests of IkmpSDK. One checks that initAds records the product name as
 * AdEventTracker.appChannel and routes ad events to the listener it is given. The other checks
 * that getABMedia returns a given name unchanged and accepts null.
 */
package aFOS.dPTh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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
    @Test
    public void initSetsTheAdLayerGoingAndItsAdEventsReachTheGamesEventListener() {
        // A live Activity is needed because LoadInterstitial takes one.
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> events = new ArrayList<>();
        // The listener records only each event's tag, so only counts are compared.
        IkmpSDK.initAds(RuntimeEnvironment.getApplication(), "product", "key", (tag, data) -> events.add(tag));
        assertEquals("product", AdEventTracker.appChannel);
        // Counted after initAds so that events from init itself are not included.
        int before = events.size();
        JDInterstitalManager.LoadInterstitial("inter-unit", activity);
        // One interstitial load must add exactly two events.
        assertEquals(before + 2, events.size());
    }

    @Test
    public void abMediaKeepsAGivenNameAndTakesNull() {
        assertEquals("media", IkmpSDK.getABMedia("media"));
        // No assertion; the test only requires that null does not throw.
        IkmpSDK.getABMedia(null);
    }
}
