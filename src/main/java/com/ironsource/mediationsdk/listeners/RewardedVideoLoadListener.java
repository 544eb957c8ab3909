/*
 * Declares the load-lifecycle callbacks for a RewardedVideoSmash, in the same shape as
 * InterstitialLoadListener plus a cancelled event. Each callback names the instance it concerns.
 */
package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.RewardedVideoSmash;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface RewardedVideoLoadListener {
    /**
     * This event is called each time a load starts.
     */
    void onLoadStarted(RewardedVideoSmash instance);

    void onLoadSucceeded(RewardedVideoSmash instance);

    void onLoadFailed(IronSourceError error, RewardedVideoSmash instance);

    /**
     * Carries the error together with a load time as a long; onLoadDelayed below takes the same
     * long without an error.
     */
    void onLoadFailedAfterDelay(IronSourceError error, RewardedVideoSmash instance, long loadTime);

    void onLoadTimedOut(RewardedVideoSmash instance);

    void onLoadDelayed(RewardedVideoSmash instance, long loadTime);

    void onLoadExpired(RewardedVideoSmash instance);

    void onLoadCancelled(RewardedVideoSmash instance);
}
