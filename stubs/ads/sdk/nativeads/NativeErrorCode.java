// Stand-in for the ad-network SDK's native error codes (the network is not rebuilt; the stand-in always fills).
package ads.sdk.nativeads;

import ULuj.nRND.mobileads.UjXuError;

public enum NativeErrorCode implements UjXuError {
}
