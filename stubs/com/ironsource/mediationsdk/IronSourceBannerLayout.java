// Stand-in for the ironSource SDK's banner view (the SDK is not rebuilt): a plain view holding the
// listener that IronSource.loadBanner reports to.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.listeners.BannerAdListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerAdListener listener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setBannerListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** Called before the banner is destroyed; this stand-in holds nothing to release. */
    public void JubLqqB() {
    }
}
