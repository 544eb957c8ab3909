package com.ironsource.sdk.listeners;

import org.json.JSONObject;

public interface OnOfferwallListener {
	/**
	 * Invoked when the ad has been successfully initiated.
	 */
	public void onOfferwallInitSuccess();

	/**
	 * Invoked when the ad screen couldn't be initiated.
	 * @param errorDescription - An String which represents the reason of Offerwall initialization failure.
	 */
	public void onOfferwallInitFail(String errorDescription);

	/**
	 * Invoked when the ad was shown.
	 */
	public void onOWShowSuccess(String hasChangedReason);


	/**
	 * Invoked when it failed to display Offerwall Ad.
	 * @param error - A String which represents the reason of Offerwall Ad failure.
	 */
	public void onOWShowFail(String error);

	/**
	 * Invoked when the ad credits the user on reward.
	 * @param credits - An int which represents the credits amount for ad showed.
	 * @param totalCredits - An int which represents the total rewarded credits.
	 * @param totalCreditsFlag - show whether the credit total can be trusted.
	 * @return true if u got the credit, false if not
	 */
	public boolean onOWAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

	/**
	 * Invoked when it failed to get updated credits balance Ad.
	 * @param error - A String which represents the reason of failure.
	 */
	public void onGetOWCreditsFailed(String error);

	/**
	 * Invoked when the ad was closed and the user is about to return to the application.
	 */
	public void onOWAdClosed();

	/**
	 * Invoked when an OWGeneric method is fired
	 */
	public void onOWGeneric(String param, String value);

	public void onOfferwallEventNotificationReceived(String e, JSONObject data);

}
