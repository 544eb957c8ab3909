package com.ironsource.mediationsdk.listeners;

import android.app.Activity;

import org.json.JSONObject;

/**
 * This interface contains the Offerwall apis.
 */
public interface OfferwallApi {

    /**
     * Initializes the offerwall.
     * @param activity
     * @param appKey
     * @param userId
     * @param settings settings
     */
    void initOfferwall(Activity activity, String appKey, String userId, JSONObject settings);

    /**
     * This function shows an offerwall
     * @param settings settings
     */
    void showOfferwall(String placement,JSONObject settings);

    /**
     * @return a boolean indicates if offerwall is available
     */
    boolean isOfferwallAvailable();

    /**
     * get the offerwall credits
     */
    void getOfferwallCredits();

    /**
     * set offerwall listener
     * @param listener Internal Offerwall listener
     */
    void setInternalOfferwallListener(InternalOfferwallListener listener);
}
