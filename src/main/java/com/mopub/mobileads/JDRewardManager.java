/*
 * Loads MoPub rewarded videos by ad unit and relays their events to
 * MoPubRewardedVideos.globalListener. Load success and failure keep the ad unit id. Started,
 * playback error, clicked, closed and completed are reported under the game entry last passed to
 * showTargetAdunit. That entry lives in one static field, so a second show replaces the first
 * one's entry. Events pass through this class only after setLoadVideoListener has installed
 * defaultListener.
 */
package com.mopub.mobileads;

import com.mopub.common.util.ReflectionTarget;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.Set;

/** The rewarded twin of JDInterstitalManager: loads rewarded videos for the waterfall and hands their events to the game's listener under the game entry being shown. */
public class JDRewardManager {
    /**
     * Null until the first showTargetAdunit with a non-empty unit, so playback events before then
     * are relayed with a null entry.
     */
    private static String currentTryToShowGameEntry;

    /**
     * Each callback checks globalListener at call time, so events that arrive while it is null are
     * dropped.
     */
    private static MoPubRewardedVideoListener defaultListener = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            if (MoPubRewardedVideos.globalListener != null) {
                MoPubRewardedVideos.globalListener.onRewardedVideoLoadSuccess(adUnitId);
            }
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            if (MoPubRewardedVideos.globalListener != null) {
                MoPubRewardedVideos.globalListener.onRewardedVideoLoadFailure(adUnitId, errorCode);
            }
        }

        @Override
        public void onRewardedVideoStarted(String adUnitId) {
            if (MoPubRewardedVideos.globalListener != null) {
                // Reports the game entry, not adUnitId. For example, after
                // showTargetAdunit("shop", "u1"), a start on "u1" is relayed as started("shop").
                MoPubRewardedVideos.globalListener.onRewardedVideoStarted(currentTryToShowGameEntry);
            }
        }

        @Override
        public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
            if (MoPubRewardedVideos.globalListener != null) {
                MoPubRewardedVideos.globalListener.onRewardedVideoPlaybackError(currentTryToShowGameEntry, errorCode);
            }
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            if (MoPubRewardedVideos.globalListener != null) {
                MoPubRewardedVideos.globalListener.onRewardedVideoClicked(currentTryToShowGameEntry);
            }
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            if (MoPubRewardedVideos.globalListener != null) {
                MoPubRewardedVideos.globalListener.onRewardedVideoClosed(currentTryToShowGameEntry);
            }
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
            if (MoPubRewardedVideos.globalListener != null) {
                // The set of ad unit ids received is replaced by a one-element set holding the
                // current game entry.
                MoPubRewardedVideos.globalListener.onRewardedVideoCompleted(Collections.singleton(currentTryToShowGameEntry), reward);
            }
        }
    };

    public static void setLoadVideoListener() {
        MoPubRewardedVideos.setRewardedVideoListener(defaultListener);
    }

    @ReflectionTarget
    public static void ManagerLoadRewardedVideo(String adUnit) {
        // Requests the unit with no extra request parameters (null).
        MoPubRewardedVideos.loadRewardedVideo(adUnit, null);
    }

    /**
     * Returns false when the unit is null or empty, without touching the stored entry. Otherwise
     * it returns whatever playRewardedVideo returns.
     */
    public static boolean showTargetAdunit(String gameEntry, String targetAdunit) {
        if (targetAdunit == null || targetAdunit.length() == 0) {
            return false;
        }
        // Stored before playing so that the callbacks fired during playback can find the entry.
        currentTryToShowGameEntry = gameEntry;
        return MoPubRewardedVideos.playRewardedVideo(targetAdunit, gameEntry);
    }
}
