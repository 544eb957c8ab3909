/*
 * Loads an ironSource banner for the ad mediation framework and relays its results to the
 * framework's listener. loadBanner creates the layout, attaches callbacks and then starts the
 * load. The layout stays in a field that onInvalidate later detaches and destroys, so there is
 * only something to release once loadBanner has run.
 */
package com.mopub.mobileads;

import com.mopub.common.util.Views;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.listeners.BannerAdListener;
import com.util.strings.Strings;

import java.util.Map;

public class IronSourceBanner extends CustomEventBanner {

    /**
     * Set by loadBanner, handed to the listener when a load succeeds, and torn down by
     * onInvalidate.
     */
    private IronSourceBannerLayout banner;

    @Override
    protected void loadBanner(final Context context,
            final CustomEventBannerListener listener,
            final Map<String, Object> localExtras,
            final Map<String, String> serverExtras) {

        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here before any listener is attached.
        banner = IronSource.createBanner((Activity) context, ISBannerSize.VPyiFp);
        // Callbacks are attached before IronSource.loadBanner is called, so they are in place when
        // the load starts.
        banner.setBannerListener(new BannerAdListener() {
            @Override
            public void onBannerAdLoaded() {
                // Each forwarding callback checks listener for null, so a missing listener
                // silently drops the event.
                if (listener != null) {
                    listener.onBannerLoaded(banner);
                }
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                Log.e(Strings.decrypt(""),
                                Strings.decrypt("")+error.toString());
                if (listener != null) {
                    listener.onBannerFailed(getMoPubErrorCode(error));
                }
            }

            @Override
            public void onBannerAdClicked() {
                if (listener != null) {
                    listener.onBannerClicked();
                }
            }

            // Screen-presented, screen-dismissed and left-application events are not forwarded.
            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });

        IronSource.loadBanner(banner);
    }

    // Maps ironSource error codes to the ad error codes used here.
    private MoPubErrorCode getMoPubErrorCode(final IronSourceError error) {
        final int errorCode = error.getErrorCode();
        // For example, code 608 yields NO_CONNECTION, and any code other than the four listed
        // falls through to UNSPECIFIED.
        switch (errorCode) {
            case 606:
                return MoPubErrorCode.NO_FILL;
            case 612:
                return MoPubErrorCode.INTERNAL_ERROR;
            case 608:
                return MoPubErrorCode.NO_CONNECTION;
            case 615:
                return MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR;
            default:
                return MoPubErrorCode.UNSPECIFIED;
        }
    }

    @Override
    protected void onInvalidate() {
        Views.removeFromParent(banner);

        // This check skips teardown when invalidation happens before loadBanner has assigned the
        // field.
        if (banner != null) {
            banner.JubLqqB();
            IronSource.destroyBanner(banner);
        }
    }

}
