// Stand-in for the ad-network SDK's native ad calls by game entry (the SDK is not rebuilt): they pick the entry's
// ad with com.galvono.AdManager.selectBestAdId and show or close it through ads.sdk.nativeads.JDNativeManager.
package adsdk.core.nativeads;

import ads.sdk.CoreSDKNativeAdListener;
import ads.sdk.nativeads.AdNative;
import ads.sdk.nativeads.JDNativeManager;

import com.galvono.AdManager;

public class AdSdkNative {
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
        AdNative.globalListener = listener;
    }
}
