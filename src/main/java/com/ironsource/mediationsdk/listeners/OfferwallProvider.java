package com.ironsource.mediationsdk.listeners;

import android.app.Activity;

/**
 * Network results reach the offerwall layer only through the OfferwallSmashListener given to
 * setOfferwallSmashListener.
 */
public interface OfferwallProvider {

    /**
     * Initialize the network provider
     * @param activity -- Activity
     * @param appKey -- App Key
     * @param userId -- User Id
     */
    void initOfferwallProvider(Activity activity, String appKey, String userId);

    /**
     * Load the offerwall from the provider
     */
    void loadOfferwallProvider();

    /**
     * destroy the provider offerwall instance
     */
    void destroyOfferwallProvider();

    /**
     * connects between the network provider and our own offerwall layer
     * @param offerwallListener -- Offerwall smash listener
     */
    void setOfferwallSmashListener(OfferwallSmashListener offerwallListener);

    /**
     * check if this provider is ready to load offerwall ads
     * @return True if ready
     */
    boolean isOfferwallProviderAvailable();

}
