// Stand-in for the ad-network SDK's ad view controller (the SDK is not rebuilt): holds the response of the last load.
package com.mopub.mobileads;

import com.mopub.network.AdResponse;

public class AdViewController {
    AdResponse mAdResponse;

    AdViewController(AdResponse adResponse) {
        mAdResponse = adResponse;
    }

    public String getCustomEventClassName() {
        return mAdResponse.getCustomEventClassName();
    }
}
