// Stand-in for the ad-network SDK's native ad loader (the network is not rebuilt): a request fills at once, or
// fails with NO_FILL for an empty ad unit id, as the network answers for a unit it does not have. Its calls by game
// entry pick the entry's ad with com.galvono.AdManager.selectBestAdId and show or close it through JDNativeManager.
package com.mopub.nativeads;

import android.app.Activity;
import android.text.TextUtils;

import ads.sdk.CoreSDKNativeAdListener;

import com.galvono.AdManager;
import com.mopub.network.AdResponse;

public class MoPubNative {
    public static CoreSDKNativeAdListener globalListener;

    private final Activity activity;
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private NativeAd nativeAd;
    private String currentTryToShowGameEntry;

    public MoPubNative(Activity activity, String adUnitId, MoPubNativeNetworkListener listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public static boolean hasNativeAd(String entry) {
        return AdManager.selectBestAdId(entry, AdManager.nativeType).length() > 0;
    }

    public static void showNativeAdFixed(String entry, int position, float offset) {
        JDNativeManager.showTargetAdUnit(entry, AdManager.selectBestAdId(entry, AdManager.nativeType), position, offset);
    }

    public static void closeNativeAd(String entry) {
        JDNativeManager.closeTargetAdUnit(entry, true);
    }

    public static void setGameNativeListener(CoreSDKNativeAdListener listener) {
        globalListener = listener;
    }

    public void makeRequest() {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onNativeFail(NativeErrorCode.NO_FILL);
            return;
        }
        nativeAd = new NativeAd(activity, new AdResponse(adUnitId));
        listener.onNativeLoad(nativeAd);
    }

    public AdResponse getAdResponse() {
        return nativeAd == null ? null : nativeAd.getAdResponse();
    }

    public String getCurrentTryToShowGameEntry() {
        return currentTryToShowGameEntry;
    }

    public void setCurrentTryToShowGameEntry(String entry) {
        currentTryToShowGameEntry = entry;
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
