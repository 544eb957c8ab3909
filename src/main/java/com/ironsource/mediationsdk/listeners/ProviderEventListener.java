package com.ironsource.mediationsdk.listeners;

/**
 * Provider events arrive as RewardedInterstitialAdEvent objects through this single method.
 */
public interface ProviderEventListener {

    /**
     * Callback function that is used for provider's events
     * @param event
     */
    void onProviderEvent(RewardedInterstitialAdEvent event);
}
