// Stand-in for the ad-network SDK's rewarded video manager (the SDK is not rebuilt): only its request parameters.
package adsdk.core.mobileads;

import android.location.Location;

public class AdSdkRewardedVideoManager {
    public static class RequestParameters {
        public RequestParameters(String keywords, String userDataKeywords, Location location, String customerId) {
        }
    }
}
