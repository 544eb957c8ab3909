package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * These callbacks name no smash, so a listener cannot tell smashes apart by argument; only load
 * and show failures carry an error.
 */
public interface RewardedVideoSmashListener  {
    /*
        Callback triggered when rewarded video is loaded
    */
    void onRewardedVideoSmashLoaded();
    /*
        this call back is triggered with the error from the network
     */
    void onRewardedVideoSmashLoadFailed(IronSourceError ironSourceError);

    /**
     * this call back is triggered when a rewarded video has started to play.
     */
    void onRewardedVideoSmashStarted();

    /**
     * this call back is triggered when a rewarded video has ended.
     */
    void onRewardedVideoSmashEnded();

    /**
     * this call back is triggered when a rewarded video is ready.
     */
    void onRewardedVideoSmashReady();

    /**
     * this call back is triggered when a rewarded video has failed to show.
     */
    void onRewardedVideoSmashShowFailed(IronSourceError ironSourceError);

    /**
     * this call back is triggered when a rewarded video has been closed.
     */
    void onRewardedVideoSmashClosed();
}
