/*
 * Callbacks for a native ad being shown, clicked and dismissed, each given a gameEntry string.
 */
package ads.sdk;

public interface CoreSDKNativeAdListener {

    void onNativeAdDidShown(String gameEntry);

    void onNativeAdClicked(String gameEntry);

    void onNativeAdDismissed(String gameEntry);
}
