// Stand-in for the ironSource SDK's provider event (the SDK is not rebuilt); nothing here reads it.
package com.ironsource.mediationsdk.listeners;

public class RewardedInterstitialAdEvent {
}
