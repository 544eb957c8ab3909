// Stand-in for the ad-network SDK's native error codes (the network is not rebuilt): what an unfilled request reports.
package com.mopub.nativeads;

import com.mopub.mobileads.MoPubError;

public enum NativeErrorCode implements MoPubError {
    NO_FILL
}
