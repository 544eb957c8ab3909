package com.ironsource.mediationsdk.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Banner view lifecycle: loaded, attached with its LayoutParams, expanded, collapsed, refreshed
 * and destroyed. Load and show failures carry an IronSourceError.
 */
public interface BannerViewListener {

    /** Called when the banner view was loaded
     */
    void onBannerViewLoaded();

    /** Called when the banner view was destroyed
     */
    void onBannerViewDestroyed();

    /** Called when loading the banner view failed
     * @param error - The IronSourceError returned on load failure
     */
    void onBannerViewLoadFailed(IronSourceError error);

    /**  Called when showing the banner view failed
     * @param error - The IronSourceError returned on show failure
     */
    void onBannerViewShowFailed(IronSourceError error);

    /**  invoked once we've attached a Banner View with the relevant ad
     * @param view - The attached Banner View
     * @param layoutParams - Banner View LayoutParams
     */
    void onBannerViewAttached(View view, FrameLayout.LayoutParams layoutParams);

    /**  invoked when placement displays Banner View on the screen
     */
    void onBannerViewExpanded();

    /**  invoked when placement dismiss Banner View from the screen
     */
    void onBannerViewCollapsed();


    /**  invoked after a successful banner refresh
     */
    void onBannerViewRefreshed();
}
