// Stand-in for the ad-network SDK's rewarded video listener (the SDK is not rebuilt).
package adsdk.core.mobileads;

import androidx.annotation.NonNull;

import adsdk.core.common.AdSdkReward;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Set;

public interface AdSdkRewardedVideoListener {
    void onRewardedVideoLoadSuccess(@NonNull String adUnitId);

    void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode);

    void onRewardedVideoStarted(@NonNull String adUnitId);

    void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode);

    void onRewardedVideoClicked(@NonNull String adUnitId);

    void onRewardedVideoClosed(@NonNull String adUnitId);

    void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull AdSdkReward reward);
}
