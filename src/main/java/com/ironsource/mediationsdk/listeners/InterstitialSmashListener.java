package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * The Interstitial Listener interface
 */
public interface InterstitialSmashListener {
    // Interstitial smash callbacks
    /**
     * This callback function is called when an interstitial smash is loaded and ready to be shown.
     */
    void onInterstitialAdReady();

    /**
     * This callback function is triggered when the interstitial failed to load.
     */
    void onInterstitialAdLoadFailed(IronSourceError error);

    /**
     * This callback function is triggered when the interstitial window opens.
     */
    void onInterstitialAdOpened();

    /**
     * This callback function is triggered when the interstitial is closed.
     */
    void onInterstitialAdClosed();

    /**
     * This callback function is called when an ad is shown successfully.
     */
    void onInterstitialAdShowSucceeded();

    /**
     * This callback function is triggered upon the interstitial failing to display content.
     */
    void onInterstitialAdShowFailed(IronSourceError error);

    /**
     * This callback function is triggered when the user clicks on the interstitial.
     */
    void onInterstitialAdClicked();

    /**
     * This callback function is triggered when the interstitial is shown.
     */
    void onInterstitialAdShown();

    /**
     * This callback is called when Interstitial controller's init function has failed.
     *
     * @param error - contains reason for init failing
     */
    void onInterstitialInitFailed(IronSourceError error);

    /**
     * This callback is called when Interstitial controller's init function has succeeded.
     */
    void onInterstitialInitSucceeded();
}
