package com.ironsource.mediationsdk.listeners;

import android.app.Activity;

import org.json.JSONObject;

/**
 * This interface contains the rewarded video apis.
 */
public interface RewardedVideoApi {

    /**
     * Initializes rewarded video.
     * @param activity
     * @param appKey
     * @param userId
     * @param settings settings
     * @param listener Rewarded Video API listener
     */
    void initRewardedVideo(Activity activity, String appKey, String userId, JSONObject settings, RewardedVideoListener listener);

    /**
     * This function loads a rewarded video
     * @param settings settings
     */
    void fetchRewardedVideo(JSONObject settings);

    /**
     * Shows a rewarded video
     * @param settings settings
     * @param listener Rewarded Video Listener
     */
    void showRewardedVideo(JSONObject settings, RewardedVideoListener listener);

    /**
     * @return a boolean indicates if rewarded video is available
     * @param settings settings
     */
    boolean isRewardedVideoAvailable(JSONObject settings);

    /**
     * add a listener to the events arriving from the rewarded video
     * @param listener rewarded video event listener
     */
    void addRewardedVideoListener(RewardedVideoListener listener);

    /**
     * Remove a rewarded video listener
     * @param listener rewarded video event listener
     */
    void removeRewardedVideoListener(RewardedVideoListener listener);
}
