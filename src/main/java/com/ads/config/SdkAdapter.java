/*
 * Connects this module to the ads plugin contract. It supplies the action registry, copies one
 * reward parameter under a new key, and passes initialization and ad display to SdkInitializer. It
 * also reports each ad's value to SessionManager, choosing the report call by the ad's kind.
 */
package com.ads.config;

import ads.core.AdManager;
import ads.core.HandlerRegistry;

import ads.core.SdkInitializer;

import com.solritor.services.api.AdsPlugin;
import com.util.strings.HexXorCipher;

import net.garrobex.SessionManager;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * SdkAdapter - ads plugin implementation
 *
 * Provides the action registry, maps request parameters, initializes the SDK
 * and reports loaded ads to the session client.
 */
public class SdkAdapter implements AdsPlugin {

    @Override
    public HandlerRegistry createHandlerRegistry() {
        return new ApiHandlerRegistry();
    }

    @Override
    public Map<String, Object> buildRewardExtras(Map<String, Object> params) {
        Map<String, Object> mappedParams = new HashMap<String, Object>();
        // Only this one entry is carried over. If the source key is absent, the new key maps to
        // null.
        mappedParams.put(HexXorCipher.decrypt(""), params.get(HexXorCipher.decrypt("")));
        return mappedParams;
    }

    @Override
    public void init(Application app) {
        SdkInitializer.init(app);
    }

    @Override
    public void handleExcitation(final Context ctx, final AdManager.AdInfo ad, final ExcitationListener listener) {
        final String mediaId = ad.adId;
        // The value must be stored as a Long. A missing extra throws NullPointerException on
        // unboxing, and an Integer throws ClassCastException.
        final long value = (Long) ad.extras.get(HexXorCipher.decrypt(""));
        // Check if it's an empty ad
        if (AdManager.AdsKind.Empty.equals(ad.kind)) {
            // Empty ads report through reportValue and return early. Every other kind falls
            // through to reportCounters, so each ad is reported exactly once.
            SessionManager.reportValue(mediaId, value);
            return;
        }
        SessionManager.reportCounters(mediaId, value);
    }

    @Override
    public void showAd(Context context, ShowListener listener) {
        SdkInitializer.start(context, listener);
    }

}
