package com.ironsource.mediationsdk.listeners;

/**
 * A single callback with no arguments; readiness carries neither an error nor a source.
 */
public interface RewardedInterstitialListener {

    /* callback triggered when the RewardedInterstitial is ready to be presented to the user
     */
    void onRewardedInterstitialReady();
}
