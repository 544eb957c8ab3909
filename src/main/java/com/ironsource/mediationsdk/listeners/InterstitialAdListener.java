package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Each callback is keyed by a string naming the source; the load failure calls it instanceId and
 * the others call it provider.
 */
public interface InterstitialAdListener {
    /**
     * Called when an ad has been loaded and ready to be shown.
     */
    void onInterstitialAdReady(String provider);

    /**
     * when an ad fails to be loaded.
     */
    void onInterstitialAdLoadFailed(final String instanceId, final IronSourceError ironSourceError);

    /**
     * Called when an ad has been opened and is now being visible to a user.
     */
    void onInterstitialAdOpened(String provider);

    /**
     * when an ad is closed.
     */
    void onInterstitialAdClosed(String provider);

    /**
     * An Ad has failed to show.
     */
    void onInterstitialAdShowFailed(String provider, IronSourceError ironSourceError);

    /**
     * when an ad is clicked.
     */
    void onInterstitialAdClicked(String provider);
}
