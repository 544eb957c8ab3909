// Stand-in for the ironSource SDK's entry point (the SDK is not rebuilt): a banner loads at once and
// reports to its listener, or fails with the code a caller set through failNextLoad.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.listeners.BannerAdListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class IronSource {
    private static Integer nextLoadError;

    private IronSource() {
    }

    /** Makes the next loadBanner fail with this error code. */
    public static void failNextLoad(int errorCode) {
        nextLoadError = errorCode;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        Integer error = nextLoadError;
        nextLoadError = null;
        BannerAdListener listener = banner.listener;
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onBannerAdLoadFailed(new IronSourceError(error));
        } else {
            listener.onBannerAdLoaded();
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
    }
}
