package com.solritor.services.api;

import ads.core.AdManager;

/** Loads and shows the ads that ads.core.AdManager requests. */
public interface AdsLoader {
    void loadWithKind(AdManager.AdsKind kind, String placement, String adId, ResultCallback callback);

    void showInterstitial(String placement, String adId, ShowAdCallback callback);

    void showRewardedVideo(String placement, String adId, RewardedVideoCallback callback);

    interface ResultCallback {
        void onResult(boolean success, boolean first);

        void onError(String reason);
    }

    /** onClicked: the ad was clicked through; onShown: it was shown and closed without a click; onError: it could not be shown. */
    interface ShowAdCallback {
        void onClicked();

        void onShown();

        void onError(String reason);
    }

    interface RewardedVideoCallback extends ShowAdCallback {
    }
}
