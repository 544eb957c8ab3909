package com.mopub.mobileads;

import com.mopub.common.util.ReflectionTarget;

import adsdk.core.common.AdSdkReward;
import adsdk.core.mobileads.AdSdkRewardedVideoListener;
import adsdk.core.mobileads.AdSdkRewardedVideos;

import java.util.Collections;
import java.util.Set;

/** The rewarded twin of JDInterstitalManager: loads rewarded videos for the waterfall and hands their events to the game's listener under the game entry being shown. */
public class JDRewardManager {
    private static String currentTryToShowGameEntry;

    private static AdSdkRewardedVideoListener defaultListener = new AdSdkRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            if (AdSdkRewardedVideos.globalListener != null) {
                AdSdkRewardedVideos.globalListener.onRewardedVideoLoadSuccess(adUnitId);
            }
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            if (AdSdkRewardedVideos.globalListener != null) {
                AdSdkRewardedVideos.globalListener.onRewardedVideoLoadFailure(adUnitId, errorCode);
            }
        }

        @Override
        public void onRewardedVideoStarted(String adUnitId) {
            if (AdSdkRewardedVideos.globalListener != null) {
                AdSdkRewardedVideos.globalListener.onRewardedVideoStarted(currentTryToShowGameEntry);
            }
        }

        @Override
        public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
            if (AdSdkRewardedVideos.globalListener != null) {
                AdSdkRewardedVideos.globalListener.onRewardedVideoPlaybackError(currentTryToShowGameEntry, errorCode);
            }
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            if (AdSdkRewardedVideos.globalListener != null) {
                AdSdkRewardedVideos.globalListener.onRewardedVideoClicked(currentTryToShowGameEntry);
            }
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            if (AdSdkRewardedVideos.globalListener != null) {
                AdSdkRewardedVideos.globalListener.onRewardedVideoClosed(currentTryToShowGameEntry);
            }
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, AdSdkReward reward) {
            if (AdSdkRewardedVideos.globalListener != null) {
                AdSdkRewardedVideos.globalListener.onRewardedVideoCompleted(Collections.singleton(currentTryToShowGameEntry), reward);
            }
        }
    };

    public static void setLoadVideoListener() {
        AdSdkRewardedVideos.setRewardedVideoListener(defaultListener);
    }

    @ReflectionTarget
    public static void ManagerLoadRewardedVideo(String adUnit) {
        AdSdkRewardedVideos.loadRewardedVideo(adUnit, null);
    }

    public static boolean showTargetAdunit(String gameEntry, String targetAdunit) {
        if (targetAdunit == null || targetAdunit.length() == 0) {
            return false;
        }
        currentTryToShowGameEntry = gameEntry;
        return AdSdkRewardedVideos.playRewardedVideo(targetAdunit, gameEntry);
    }
}
