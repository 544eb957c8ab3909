package com.solritor.services.api;

import android.app.Application;
import android.content.Context;

import ads.core.AdManager;
import ads.core.HandlerRegistry;

import java.util.Map;

/** The ads plugin: its bridge actions, the values it adds to a rewarded ad's answer, its SDK, and what it does with a shown ad. */
public interface AdsPlugin {
    HandlerRegistry createHandlerRegistry();

    Map<String, Object> buildRewardExtras(Map<String, Object> params);

    void init(Application app);

    void handleExcitation(Context ctx, AdManager.AdInfo ad, ExcitationListener listener);

    void showAd(Context context, ShowListener listener);

    /** Hears a handleExcitation; nothing calls it yet. */
    interface ExcitationListener {
    }

    /** Hears a showAd; nothing calls it yet. */
    interface ShowListener {
    }
}
