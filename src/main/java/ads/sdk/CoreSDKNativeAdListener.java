package ads.sdk;

public interface CoreSDKNativeAdListener {

    void onNativeAdDidShown(String ipPortId);

    void onNativeAdClicked(String ipPortId);

    void onNativeAdDismissed(String ipPortId);
}
