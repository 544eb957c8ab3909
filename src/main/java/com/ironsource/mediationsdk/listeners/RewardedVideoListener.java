package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Rewarded video event callbacks.
 */
public interface RewardedVideoListener {

    // Rewarded Video Lifecycle
    /**
     * Triggered when the rewarded video availability changes
     */
    void onRewardedVideoAvailabilityChanged(boolean available);

    /**
     * Rewarded Video was opened.
     */
    void onRewardedVideoAdOpened();

    /**
     * Rewarded Video was closed.
     */
    void onRewardedVideoAdClosed();

    /**
     * Rewarded Video was shown.
     */
    void onRewardedVideoAdShown();


    /**
     * Rewarded Video became visible.
     */
    void onRewardedVideoAdVisible();


    /**
     * Rewarded Video is clicked
     */
    void onRewardedVideoAdClicked();


    /**
     * The user earned the reward.
     */
    void onRewardedVideoAdRewarded();

    /**
     * This callback is called when Rewarded Video controller's init function has succeeded.
     */
    void onRewardedVideoInitSucceeded();

    /**
     * This callback is called when Rewarded Video controller's init function has failed.
     *
     * @param error - contains reason for init failing
     */
    void onRewardedVideoInitFailed(IronSourceError error);

    /**
     * This callback is called when an ad has started
     */
    void onRewardedVideoAdStarted();

    /**
     * This callback is called when an ad has ended
     */
    void onRewardedVideoAdEnded();

    /**
     * This callback is called when loading an ad has failed.
     */
    void onRewardedVideoAdLoadFailed(IronSourceError error);

    /**
     * This callback is called when showing a rewarded video has failed.
     *
     * @param error - IronSourceError object that is returned upon failure.
     */
    void onRewardedVideoShowFailed(IronSourceError error);

}
