package com.ironsource.mediationsdk.listeners;

import android.app.Activity;

/**
 * Common interface of interstitial providers.
 */
public interface InterstitialProvider {

    /**
     * initialize the adapter
     * @param activity represents current Activity
     * @param appKey App key
     * @param userId User id
     */
    void initInterstitialProvider(Activity activity, String appKey, String userId);

    /**
     * Set the call back necessary for providers to
     * pass out information from the network provider adapter to the manager
     * @param providerListener
     */
    void setInterstitialListener(InterstitialSmashListener providerListener);

    /**
     * check if the interstitial provider is ready.
     * @return boolean value indicating whether or not the provider is ready.
     */
    boolean isInterstitialProviderReady();

    /**
     * release the network provider at the end of its lifeCycle
     */
    void releaseInterstitialProvider();

    /**
     * Lets the user id change after initInterstitialProvider, which receives its own userId
     * argument.
     */
    void setProviderUserId(String userId);

}
