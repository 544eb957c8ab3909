package com.ironsource.mediationsdk.listeners;

import android.app.Activity;

/**
 * Common interface of rewarded video providers.
 */
public interface RewardedVideoProvider {

    /**
     * initialize the adapter
     * @param activity represents current Activity
     * @param appKey App key
     * @param userId User id
     */
    void initProvider(Activity activity, String appKey, String userId);

    /**
     * Set the call back necessary for providers to
     * pass out information from the network provider adapter to the manager
     * @param providerListener
     */
    void setRewardedVideoListener(RewardedVideoSmashListener providerListener);

    /**
     * check if rewarded video is ready to be shown.
     * @return boolean value indicating whether or not rewarded video is ready.
     */
    boolean isProviderReady();

    /**
     * load rewarded video for the network provider.
     */
    void loadRewardedVideo();

    /**
     * release the network provider at the end of its lifeCycle
     */
    void releaseProvider();

    /**
     * set the provider key used for identifying the current adapter
     */
    void setProviderKey(String providerKey);
}
