package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.SmashProvider;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Callbacks from a SmashProvider about its state transitions
 */

public interface ProviderStateListener {
    /**
     * Call when init call to Provider is succeed
     * @param provider
     */
    void onProviderInitialized(SmashProvider provider);

    /**
     * this call back is triggered when the provider failed
     * @param error - IronSourceError with information on the error
     */
    void onProviderFailed(IronSourceError error, SmashProvider provider);

    /**
     *  this call back is triggered when the provider's availability changes
     * @param hasAvailableAds - indication if provider now has available ads
     */
    void onProviderAvailabilityChanged(boolean hasAvailableAds, SmashProvider provider);

    /**
     * this call back is triggered when the provider is ready
     */
    void onProviderReady(SmashProvider provider);

    /**
     * this call back is triggered when the provider has been closed.
     */
    void onProviderClosed(SmashProvider provider);

    /**
     * this call back is triggered when provider does its job (loads ad)
     * @param provider the provider that loaded the ad
     */
    void onProviderLoaded(SmashProvider provider);

    /**
     * this call back is triggered when provider has started its job.
     * @param provider the provider which started its job
     */
    void onProviderStarted(SmashProvider provider);

    /**
     * Call when provider needs to pause
     * @param provider the provider that needs to pause
     */
    void onProviderPaused(SmashProvider provider);

    /**
     * Call when provider needs to stop
     * @param provider the provider that needs to stop
     */
    void onProviderStopped(SmashProvider provider);
}
