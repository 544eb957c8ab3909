package com.solritor;

import com.solritor.services.api.AdsLoader;

/** The app's AdsLoader: asks the ad SDK, through AdManager, whether a placement has an ad and shows it. */
public class AdLoader implements AdsLoader {

    @Override
    public void loadWithKind(ads.core.AdManager.AdsKind kind, String placement, String adId, ResultCallback callback) {
        switch (kind) {
            case Interstitial:
                callback.onResult(AdManager.hasInterstitial(placement), false);
                break;
            case RewardVideo:
                callback.onResult(AdManager.hasRewardedVideo(placement), false);
                break;
            default:
                callback.onError("no ads of kind " + kind);
        }
    }

    @Override
    public void showInterstitial(String placement, String adId, ShowAdCallback callback) {
        AdManager.showInterstitial(placement, answer(callback));
    }

    @Override
    public void showRewardedVideo(String placement, String adId, RewardedVideoCallback callback) {
        AdManager.showRewardedVideo(placement, answer(callback));
    }

    // The SDK tells no click apart, so a completed ad is one shown and closed.
    private static AdManager.AdCallback answer(final ShowAdCallback callback) {
        return new AdManager.AdCallback() {
            @Override
            public void onCompleted(String mediaId) {
                callback.onShown();
            }

            @Override
            public void onFailed(String mediaId) {
                callback.onError(mediaId);
            }
        };
    }
}
