package com.ironsource.mediationsdk.listeners;

/**
 * Adds the internal listener to the RewardedVideoProvider.
 *
 */
public interface InternalRewardedVideoProvider extends RewardedVideoProvider {

    /**
     * Set the call back necessary for providers to
     * pass out information from the network provider adapter to the manager
     * @param providerListener
     */
    void setInternalRewardedVideoListener(RewardedVideoListener providerListener);

}
