/*
 * Drives AdManager through request-then-show: requestAndShow builds an AdInfo of a given kind and
 * requests it, and its onResult shows the ad at once by the requestId the result carries. Every
 * request and show callback appends to the shared answers list, and one assertion checks the whole
 * sequence.
 */
package ads.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Request, consume and show over the app's loader (registered by the app's start). */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final AdManager ads = new AdManager();
    /**
     * Callbacks are recorded in arrival order, so a callback that fires twice, is skipped or comes
     * out of order changes the list and fails the comparison.
     */
    private final List<String> answers = new ArrayList<>();

    private void requestAndShow(AdManager.AdsKind kind) {
        AdManager.AdInfo ad = new AdManager.AdInfo();
        ad.kind = kind;
        ad.placement = "level_end";
        ad.fillMode = AdManager.AdsFillMode.Auto;
        ads.requestAd(ad, new AdManager.RequestCallback() {
            public void onResult(AdManager.AdResult result) {
                answers.add("filled " + result.filled);
                // The show is issued from inside onResult for filled and unfilled results alike,
                // so the show callback lands right after the matching "filled" entry.
                ads.showAd(result.requestId, callback());
            }

            public void onError(String reason) {
                answers.add("request error");
            }
        });
    }

    private AdManager.AdCallback callback() {
        return new AdManager.AdCallback() {
            public void onClicked(AdManager.AdInfo ad) { answers.add("clicked"); }
            public void onShown(AdManager.AdInfo ad) { answers.add("shown " + ad.kind); }
            public void onError(String reason) { answers.add("error"); }
        };
    }

    @Test
    public void emptyAdIsShownAnUnfilledOneAndAnUnknownRequestAreErrors() {
        requestAndShow(AdManager.AdsKind.Empty);
        requestAndShow(AdManager.AdsKind.Interstitial);
        ads.showAd("no-such-request", callback());
        // Trace: the Empty request fills ("filled true") and shows ("shown Empty"); the
        // Interstitial comes back unfilled ("filled false") and showing it errors; the unknown id
        // errors too. Nothing idles the looper, so every callback has to arrive during the calls
        // themselves.
        assertEquals(List.of("filled true", "shown Empty", "filled false", "error", "error"), answers);
    }
}
