// Stand-in for the ad-network SDK's error codes (the SDK is not rebuilt): the one error-code type of the tree.
package com.mopub.mobileads;

public enum MoPubErrorCode implements MoPubError {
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
