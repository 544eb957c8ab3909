// Stand-in for the ad-network SDK's native ad loader (the network is not rebuilt): a request fills at once, or
// fails with NO_FILL for an empty ad unit id, as the network answers for a unit it does not have.
package ads.sdk.nativeads;

import android.app.Activity;
import android.text.TextUtils;

import ads.sdk.CoreSDKNativeAdListener;

import com.mopub.network.AdResponse;

public class AdNative {
    public static CoreSDKNativeAdListener globalListener;

    private final Activity activity;
    private final String adUnitId;
    private final AdNativeNetworkListener listener;
    private NativeAd nativeAd;
    private String currentTryToShowGameEntry;

    public AdNative(Activity activity, String adUnitId, AdNativeNetworkListener listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;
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

    public interface AdNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
