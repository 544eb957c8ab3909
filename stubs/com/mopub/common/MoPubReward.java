// Stand-in for the ad-network SDK's reward (the SDK is not rebuilt): what a completed rewarded video grants.
package com.mopub.common;

public class MoPubReward {
}
