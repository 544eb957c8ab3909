/*
 * Loads an IronSourceBanner into a fresh activity and records what it reports to the banner
 * listener: the loaded view, an error code, or a click. IronSource.failNextLoad makes only the
 * following load fail. The error test therefore sets it before every load and collects one mapped
 * error per code.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceBannerTest {
    private final List<Object> results = new ArrayList<>();
    private final CustomEventBanner.CustomEventBannerListener listener =
            new CustomEventBanner.CustomEventBannerListener() {
                @Override
                public void onBannerLoaded(View view) {
                    results.add(view);
                }

                @Override
                public void onBannerFailed(MoPubErrorCode errorCode) {
                    results.add(errorCode);
                }

                @Override
                public void onBannerClicked() {
                    results.add("clicked");
                }
            };

    private void load() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new IronSourceBanner().loadBanner(activity, listener, new HashMap<>(), new HashMap<>());
    }

    @Test
    public void loadReportsTheBannerView() {
        load();

        assertEquals(1, results.size());
        // The view handed to onBannerLoaded is the banner layout itself.
        assertTrue(results.get(0) instanceof IronSourceBannerLayout);
    }

    @Test
    public void loadErrorsMapToAdErrorCodes() {
        // Codes 606, 612, 608 and 615 come back as no fill, internal error, no connection and
        // adapter configuration error. 500 has no mapping of its own and falls to unspecified.
        for (int code : new int[] {606, 612, 608, 615, 500}) {
            IronSource.failNextLoad(code);
            load();
        }

        assertEquals(List.of(MoPubErrorCode.NO_FILL, MoPubErrorCode.INTERNAL_ERROR,
                MoPubErrorCode.NO_CONNECTION, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR,
                MoPubErrorCode.UNSPECIFIED), results);
    }
}
