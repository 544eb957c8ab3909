// Stand-in for the ironSource SDK's rewarded-video manager listener (the SDK is not rebuilt); nothing
// here calls it.
package com.ironsource.mediationsdk.listeners;

public interface RewardedVideoManagerListener {
}
