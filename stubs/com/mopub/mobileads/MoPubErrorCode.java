// Stand-in for the ad-network SDK's error codes (the SDK is not rebuilt). The one error-code type of
// the tree: the code's other names for it (AdErrorCode, UjXuErrorCode, AdSdkErrorCode) point here.
package com.mopub.mobileads;

import ULuj.nRND.mobileads.UjXuError;

public enum MoPubErrorCode implements UjXuError {
    NO_FILL(3),
    INTERNAL_ERROR(4),
    NO_CONNECTION(5),
    ADAPTER_CONFIGURATION_ERROR(6),
    EXPIRED(7),
    UNSPECIFIED(10000);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
