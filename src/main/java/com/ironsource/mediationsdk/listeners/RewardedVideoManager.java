/*
 * Declares rewarded video manager setup: init with activity, app key and user id, a manager
 * listener, an availability check and user id updates.
 */
package com.ironsource.mediationsdk.listeners;

import android.app.Activity;

public interface RewardedVideoManager {

    void initRewardedVideoManager(Activity activity, String appKey, String userId);

    void setRewardedVideoManagerListener(RewardedVideoManagerListener managerListener);

    boolean isRewardedVideoManagerAvailable();

    void setManagerUserId(String userId);

}
