package com.solritor.services.api;

import android.app.Application;
import android.content.Context;

import ads.core.AdManager;
import ads.core.HandlerRegistry;

import java.util.Map;

/** The ads plugin: its bridge actions, the values it adds to a rewarded ad's answer, its SDK, and what it does with a shown ad. */
public interface AdsPlugin {
    HandlerRegistry createHandlerRegistry();

    Map<String, Object> resolveParams(Map<String, Object> params);

    void init(Application app);

    void loadAd(Context ctx, AdManager.AdInfo ad, LoadListener listener);

    void showAd(Context context, ShowListener listener);

    /** Hears a loadAd; nothing calls it yet. */
    interface LoadListener {
    }

    /** Hears a showAd; nothing calls it yet. */
    interface ShowListener {
    }
}
