package com.ironsource.sdk.listeners;

import org.json.JSONObject;

public interface OnRewardedVideoListener extends OnAdProductListener{

	/**
	 * Invoked when the rv ad has been successfully initiated.
	 * @param rvAdProperties - the rv ad properties
	 */
	public void onRVInitSuccess(com.ironsource.sdk.data.VPyiFp_2 rvAdProperties);
	
	/**
	 * Invoked when the rv ad screen couldn't be initiated.
	 * @param errorDescription - A String which represents the reason of initialization
	 * failure.
	 */
	public void onRVInitFail(String errorDescription); 
	
	/**
	 * Invoked when the rv ad was opened.
	 */
	public void onRVAdOpened();
	
	/**
	 * Invoked when the rv ad was closed.
	 */
	public void onRVAdClosed();
	
	/**
	 * Invoked when the rv ad credits the user on reward.
	 * @param creditsAmount - An int which represents the credits amount for ad showed.
	 */
	public void onRVAdCredited(int creditsAmount);
	
	/**
	 * Invoked when it failed to display an rv Ad.
	 * @param errorDescription - An String which represents the reason of rv Ad load failure.
	 */
	public void onRVShowFail(String errorDescription);
	
	/**
	 * Invoked when the ad was clicked.
	 */
	public void onRVAdClicked();
	
	/**
	 * Invoked when the server called finished without offers.
	 */
	public void onRVNoMoreOffers();
	
	/**
	 * Invoked when a rewarded video event notification is received
	 */
	public void onRVEventNotificationReceived(String eventId , JSONObject data);
}
