/*
 * Declares the interstitial operations an implementation offers: init, load, show and a readiness
 * check, each driven by a JSON settings object. Init, load and show also take an
 * InterstitialSmashListener for their callbacks.
 */
package com.ironsource.mediationsdk.listeners;

import android.app.Activity;

import org.json.JSONObject;

/**
 * This interface contains the Interstitial apis.
 */
public interface InterstitialApi {

    void initInterstitial(Activity activity, String appKey, String userId, JSONObject settings,
                          InterstitialSmashListener listener);
    void loadInterstitial(JSONObject settings, InterstitialSmashListener listener);
    void showInterstitial(JSONObject settings, InterstitialSmashListener listener);
    boolean isInterstitialReady(JSONObject settings);
    /**
     * Listeners can also be attached and detached apart from any single call.
     */
    void addInterstitialListener(InterstitialSmashListener listener);
    void removeInterstitialListener(InterstitialSmashListener listener);

}
