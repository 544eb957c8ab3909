/*
 * Declares the load-lifecycle callbacks for an InterstitialSmash: started, loaded, failed, timed
 * out, delayed and expired. Each callback names the instance, so one listener can follow several
 * at once.
 */
package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.InterstitialSmash;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialLoadListener {
    void onInterstitialLoaded(InterstitialSmash instance);

    void onInterstitialLoadStarted(InterstitialSmash instance);

    void onInterstitialLoadFailedWithError(IronSourceError error, InterstitialSmash instance);

    /**
     * Failure variant that also carries a load time as a long, alongside the error and instance.
     */
    void onInterstitialLoadFailedAfterDelay(IronSourceError error, InterstitialSmash instance, long loadTime);

    void onInterstitialLoadTimedOut(InterstitialSmash instance);

    void onInterstitialLoadDelayed(InterstitialSmash instance, long loadTime);

    void onInterstitialLoadExpired(InterstitialSmash instance);

}
