// Stand-in for the ad-network SDK's error type (the SDK is not rebuilt): what a failed load reports.
package com.mopub.mobileads;

public interface MoPubError {
}
