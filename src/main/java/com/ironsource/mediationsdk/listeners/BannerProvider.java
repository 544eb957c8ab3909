package com.ironsource.mediationsdk.listeners;

import android.app.Activity;

/**
 * State changes from the network reach the banner layer only through the ProviderStateListener
 * given to setBannerListener.
 */
public interface BannerProvider {
    /**
     * Initialize the network provider
     * @param activity
     * @param appKey
     * @param userId
     */
    void initBannerProvider(Activity activity, String appKey, String userId);

    /**
     * Load the banner from the provider
     */
    void loadBannerProvider();

    /**
     * destroy the provider banner instance
     */
    void destroyBannerProvider();

    /**
     * connects between the network provider and our own banner layer
     * @param stateListener
     */
    void setBannerListener(ProviderStateListener stateListener);

    /**
     * check if this provider is ready to load banner ads
     */
    boolean isBannerAvailable();
}
