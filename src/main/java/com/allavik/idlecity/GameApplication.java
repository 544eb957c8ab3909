package com.allavik.idlecity;

import android.app.Application;
import android.util.Log;

import com.ads.config.SdkAdapter;
import com.ads.config.SdkConfig;
import com.base.log.appinfo.AppContext;
import com.solritor.AdLoader;
import com.solritor.AdManager;
import com.solritor.analytics.EventReporter;
import com.solritor.services.ServiceLocator;
import com.solritor.tracking.AppsFlyerTracker;

/**
 * The app's start: checks the app's config, registers its services, forwards the launch activity's
 * lifecycle to the ad SDK, and starts the SDK and the event log.
 */
public class GameApplication extends Application {
    static final String TAG = "GameApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setAppContext(this);
        SdkConfig.loadConfig();
        ServiceLocator.register(new EventReporter());
        ServiceLocator.register(new AppsFlyerTracker());
        ServiceLocator.register(new SdkAdapter());
        ServiceLocator.register(new AdLoader());
        AdManager.registerLifecycleCallbacks(this, "UnityPlayerActivity");
        start(() -> ServiceLocator.getAdsPlugin().init(this));
        ServiceLocator.getAppStorage().initialize(this);
        start(() -> AdManager.initSdk(this));
        start(() -> ServiceLocator.getEventTracker().setup(this));
        start(() -> ServiceLocator.getEventTracker().reportInit(this));
    }

    // A start step that fails is logged and the app goes on, as the services' own start steps do; a class
    // that cannot be set up (as the game-server client with its hidden charset name) fails as a LinkageError.
    private static void start(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException | LinkageError e) {
            Log.e(TAG, "a start step failed", e);
        }
    }
}
