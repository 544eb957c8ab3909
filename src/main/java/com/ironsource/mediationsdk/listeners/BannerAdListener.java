package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Publisher-facing banner callbacks identify no provider; only a load failure carries an error.
 */
public interface BannerAdListener {

    /* callback triggered when a banner has been loaded
    */
    void onBannerAdLoaded();

    /* callback triggered when Banner API failed to load the ad
    * @param error - The IronSourceError which includes the reason for the error
    */
    void onBannerAdLoadFailed(IronSourceError error);

    /* callback triggered when Banner ad view is clicked
    */
    void onBannerAdClicked();

    /* callback triggered when Banner displays Banner ad on the screen
    */
    void onBannerAdScreenPresented();

    /* callback triggered when Banner dismiss Banner ad from the screen
     */
    void onBannerAdScreenDismissed();

    /* callback triggered just before Banner leaves the app
     */
    void onBannerAdLeftApplication();
}
