// Stand-in for the ad-network SDK's native error codes (the network is not rebuilt): what an unfilled request reports.
package ads.sdk.nativeads;

import ULuj.nRND.mobileads.UjXuError;

public enum NativeErrorCode implements UjXuError {
    NO_FILL
}
