/*
 * Callback contract for rewarded video events, each naming the ad unit; load and playback failures
 * arrive separately, each with an integer code and a message not marked @NonNull.
 */
package ads.sdk;

import androidx.annotation.NonNull;

public interface AdsRewardedVideoListener {
    void onRewardedVideoLoadFailure(@NonNull String adUnitId, int errorCode, String errorMessage);

    void onRewardedVideoLoadSuccess(@NonNull String adUnitId);

    void onRewardedVideoStarted(@NonNull String adUnitId);

    void onRewardedVideoPlaybackError(@NonNull String adUnitId, int errorCode, String errorMessage);

    void onRewardedVideoClicked(@NonNull String adUnitId);

    void onRewardedVideoClosed(@NonNull String adUnitId);

    void onRewardedVideoCompleted(@NonNull String adUnitId);
}
