package com.ironsource.mediationsdk.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.BannerSmash;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Every callback except init passes the originating BannerSmash, so one listener can serve several
 * smashes and tell them apart.
 */
public interface BannerSmashListener {
    // Banner smash callbacks

    /**
     * This method will be called when the banner has been loaded
     */
    void onBannerLoaded(BannerSmash provider);

    /**
     * This method will be called when the banner failed to load
     * @param ironSourceError
     * @param provider
     */
    void onBannerLoadFailed(IronSourceError ironSourceError, BannerSmash provider, boolean isBeforeExpiredLoad);

    /**
     * This method will be called when the banner fail to show
     * @param ironSourceError
     * @param provider
     */
    void onBannerShowFailed(IronSourceError ironSourceError, BannerSmash provider, boolean isBeforeExpiredShow);

    /**
     * This method will be called when the banner view was added to banner view
     * @param provider
     * @param params
     */
    void onBannerViewAdded(BannerSmash provider, View view, FrameLayout.LayoutParams params);

    /**
     * Click, shown and expanded carry only the smash, with no error or view.
     */
    void onBannerClicked(BannerSmash provider);

    void onBannerShown(BannerSmash provider);

    /**
     * This takes the same BannerSmash type as the other callbacks, even though the parameter name
     * differs.
     */
    void onBannerExpanded(BannerSmash bannerSmash);

    /**
     * This method will be called when the banner initialized successfully
     */
    void onBannerInitSucceeded(BannerSmash provider);
}
