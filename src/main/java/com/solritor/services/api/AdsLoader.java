package com.solritor.services.api;

import ads.core.AdManager;

/** Loads and shows the ads that ads.core.AdManager requests. */
public interface AdsLoader {
    void loadWithKind(AdManager.AdsKind kind, String placement, String adId, ResultCallback callback);

    void loadAd(String placement, String adId, LoadCallback callback);

    void loadBannerAd(String placement, String adId, BannerCallback callback);

    interface ResultCallback {
        void onResult(boolean success, boolean first);

        void onError(String reason);
    }

    /** onSuccess: the ad was clicked through; onFailure: it was shown and closed without a click; onError: it could not be shown. */
    interface LoadCallback {
        void onSuccess();

        void onFailure();

        void onError(String reason);
    }

    interface BannerCallback extends LoadCallback {
    }
}
