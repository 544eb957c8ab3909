package com.allavik.idlecity;

import android.app.Application;

import app.device.info.Logger;

import com.ads.config.SdkAdapter;
import com.solritor.AdLoader;
import com.solritor.AdManager;
import com.solritor.analytics.EventReporter;
import com.solritor.services.ServiceLocator;
import com.solritor.tracking.AppsFlyerTracker;

/** The app's start: registers its services, forwards the launch activity's lifecycle to the ad SDK, and starts the SDK and the event log. */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.register(new EventReporter());
        ServiceLocator.register(new AppsFlyerTracker());
        ServiceLocator.register(new SdkAdapter());
        ServiceLocator.register(new AdLoader());
        AdManager.registerLifecycleCallbacks(this, "UnityPlayerActivity");
        ServiceLocator.getAdsPlugin().init(this);
        ServiceLocator.getAppStorage().initialize(this);
        start(() -> AdManager.initSdk(this));
        start(() -> {
            ServiceLocator.getEventTracker().setup(this);
            ServiceLocator.getEventTracker().setContext(this);
        });
    }

    // A start step that fails is logged and the app goes on, as the services' own start steps do.
    private static void start(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            Logger.errorWithThrowable("start", e);
        }
    }
}
