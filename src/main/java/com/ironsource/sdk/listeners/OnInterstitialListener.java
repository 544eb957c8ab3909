package com.ironsource.sdk.listeners;

import org.json.JSONObject;

/**
 * This interface contains a number of event handlers to control the interstitial ad's lifecycle.
 *
 */
public interface OnInterstitialListener extends OnAdProductListener{

	/**
	 * Invoked when the interstitial ad finished loading successfully.
	 */
	public void onInterstitialLoadSuccess();

	/**
	 * Invoked when the interstitial ad fails to load.
	 * @param errorDescription - A String which represents the reason of load failure.
	 */
	public void onInterstitialLoadFailed(String errorDescription);

	/**
	 * Invoked when the interstitial ad was opened.
	 */
	public void onInterstitialOpen();

	/**
	 * Invoked when the interstitial ad was closed and the user is about to return to the application
	 *
	 */
	public void onInterstitialClose();

	/**
	 * Invoked when the Interstitial ad is shown
	 */
	public void onInterstitialShowSuccess();

	/**
	 * Invoked when the Interstitial ad screen has failed to present
	 * @param errorDescription - the reason for the failure presenting the ad
	 *
	 */
	public void onInterstitialShowFailed(String errorDescription);

	/**
	 * Invoked when the user clicks the ad
	 *
	 */
	public void onInterstitialClick();

	/**
	 * Invoked when the Interstitial ad is initiated
	 */
	public void onInterstitialInitSuccess();

	/**
	 * Invoked when the Interstitial ad is not initiated
	 */
	public void onInterstitialInitFailed(String errorDescription);

	/**
	 * Invoked when an interstitial event notification is received.
	 * @param eventId - unique event id
	 * @param data - JSONObject which contains event data
	 */
	public void onInterstitialEventNotificationReceived(String eventId, JSONObject data);

	/**
	 * Invoked when the Interstitial ad has been rewarded
	 * @param rewardPlacementName - the name of the reward
	 * @param rewardAmount - the amount of the reward
	 */
	public void onInterstitialAdRewarded(String rewardPlacementName, int rewardAmount);
}
