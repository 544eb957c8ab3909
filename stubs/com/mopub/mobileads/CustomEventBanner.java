// Stand-in for the ad SDK's custom banner base class and its listener (the SDK is not rebuilt): what
// a network's banner adapter implements and calls.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class CustomEventBanner {
    protected abstract void loadBanner(Context context, CustomEventBannerListener listener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void onInvalidate();

    public interface CustomEventBannerListener {
        void onBannerLoaded(View view);

        void onBannerFailed(MoPubErrorCode errorCode);

        void onBannerClicked();
    }
}
