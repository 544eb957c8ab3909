// Stand-in for the ad-network SDK's rewarded video manager (the SDK is not rebuilt): only its request parameters.
package com.mopub.mobileads;

import android.location.Location;

public class MoPubRewardedVideoManager {
    public static class RequestParameters {
        public RequestParameters(String keywords, String userDataKeywords, Location location, String customerId) {
        }
    }
}
