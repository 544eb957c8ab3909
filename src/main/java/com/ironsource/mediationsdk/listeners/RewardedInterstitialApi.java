package com.ironsource.mediationsdk.listeners;

/**
 * This interface contains the apis of Rewarded Interstitial
 */

public interface RewardedInterstitialApi {

    /**
     * set the Rewarded Interstitial listener
     * @param rewardedInterstitialListener Rewarded Interstitial Listener
     */
    void setRewardedInterstitialListener(RewardedInterstitialListener rewardedInterstitialListener);
}
