package com.ironsource.sdk.listeners;

public interface OnBannerListener extends OnAdProductListener{

	/**
	 * Invoked when the ad finished loading successfully.
	 */
	public void onBannerLoadSuccess(); 
	
	/**
	 * Invoked when the ad failed to load.
	 * @param errorDescription - A String which represents the reason of load failure.
	 */
	public void onBannerLoadFail(String errorDescription); 
	
	/**
	 * Invoked when the ad was clicked.
	 */
	public void onBannerClick(); 
	
	/**
	 * Invoked when the ad screen has been successfully initiated.
	 */
	public void onBannerInitSuccess();
	
	/**
	 * Invoked when the ad screen couldn't be initiated.
	 */
	public void onBannerInitFailed(String errorDescription);
}
