/*
 * Keeps one static reference per service type. Each register overload replaces the reference for
 * its type, and each getter returns the last one registered, or null if none has been.
 */
package com.solritor.services;

import com.solritor.services.api.AdsLoader;
import com.solritor.services.api.AdsPlugin;
import com.solritor.services.api.AppStorage;
import com.solritor.services.api.EventTracker;

/** Holds the app's services; the Application registers them at start. */
public final class ServiceLocator {
    private static EventTracker eventTracker;
    private static AppStorage appStorage;
    private static AdsLoader adsLoader;
    private static AdsPlugin adsPlugin;

    private ServiceLocator() {
    }

    /**
     * Overloads are chosen by the argument's static type, so each call sets only its own field.
     */
    public static void register(EventTracker tracker) {
        eventTracker = tracker;
    }

    public static void register(AppStorage storage) {
        appStorage = storage;
    }

    public static void register(AdsLoader loader) {
        adsLoader = loader;
    }

    public static void register(AdsPlugin plugin) {
        adsPlugin = plugin;
    }

    public static EventTracker getEventTracker() {
        return eventTracker;
    }

    public static AppStorage getAppStorage() {
        return appStorage;
    }

    public static AdsLoader getAdsLoader() {
        return adsLoader;
    }

    /**
     * Read by BridgeModule's constructor, so the plugin must be registered before that object is
     * built.
     */
    public static AdsPlugin getAdsPlugin() {
        return adsPlugin;
    }
}
