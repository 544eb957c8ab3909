// Stand-in for the ad-network SDK's rewarded videos (the network is not rebuilt). A load fills at once (an empty
// ad unit id fails with NO_FILL); playing a loaded video reports started, completed with the reward, and closed, to
// the listener the manager set. Like the SDK, it reports each state to com.galvono.AdEventTracker, and its game-entry
// calls pick the entry's ad with com.galvono.AdManager.selectBestAdId and show it through JDRewardManager.
package com.mopub.mobileads;

import android.text.TextUtils;

import com.mopub.common.MoPubReward;

import com.galvono.AdEventTracker;
import com.galvono.AdManager;
import com.mopub.network.AdResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MoPubRewardedVideos {
    public static MoPubRewardedVideoListener globalListener;
    private static MoPubRewardedVideoListener listener;
    private static final Map<String, AdResponse> loaded = new HashMap<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void setGameRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        globalListener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId, MoPubRewardedVideoManager.RequestParameters parameters) {
        AdEventTracker.reportAdLoading(AdEventTracker.rewardedType, adUnitId, null);
        if (TextUtils.isEmpty(adUnitId)) {
            AdEventTracker.reportAdLoadError(AdEventTracker.rewardedType, adUnitId, MoPubErrorCode.NO_FILL, 1);
            if (listener != null) listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
            return;
        }
        AdResponse response = new AdResponse(adUnitId);
        loaded.put(adUnitId, response);
        AdEventTracker.reportAdLoaded(AdEventTracker.rewardedType, adUnitId, response);
        if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static boolean hasRewardedVideo(String entry) {
        return AdManager.selectBestAdId(entry, AdManager.rewardedType).length() > 0;
    }

    public static void showRewardedVideo(String entry) {
        JDRewardManager.showTargetAdunit(entry, AdManager.selectBestAdId(entry, AdManager.rewardedType));
    }

    public static boolean playRewardedVideo(String adUnitId, String entry) {
        AdResponse response = loaded.remove(adUnitId);
        if (response == null) return false;
        AdEventTracker.reportAdShown(AdEventTracker.rewardedType, adUnitId, entry, response);
        if (listener != null) listener.onRewardedVideoStarted(adUnitId);
        if (listener != null) listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        AdEventTracker.reportAdClosed(AdEventTracker.rewardedType, adUnitId, entry, response);
        if (listener != null) listener.onRewardedVideoClosed(adUnitId);
        return true;
    }
}
