package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.device.info.DeviceInfo;
import app.network.client.SettingsStore;
import app.network.model.GameInfo;

import com.ads.config.SdkConfig;
import com.solritor.sdk.BridgeCallback;
import com.solritor.services.api.AdsPlugin;

import net.garrobex.SessionManager;

/**
 * Sets up the ad SDK and opens the game-server session ({@link SessionManager#requestConfig}); the
 * game-server calls that need it wait for sdkReady. The game hears the session where the code answers
 * it: the ads plugin's status action (SessionManager.isInitialized) and the bridge's account calls.
 */
public final class SdkInitializer {
    public static volatile boolean sdkReady;

    private SdkInitializer() {
    }

    public static void init(Application app) {
        sdkReady = true;
        SettingsStore.getInstance().init(app);
        GameInfo info = new GameInfo();
        info.cpId = SdkConfig.getAppId();
        info.gameId = SdkConfig.getAppSecret();
        info.deviceInfo = DeviceInfo.getInstance().toMap();
        info.packageName = app.getPackageName();
        info.puid = DeviceInfo.getInstance().getUid();
        SessionManager.requestConfig(info, null);
    }

    /**
     * Sets the SDK up from the game's activity, unless the app's start has, and tells {@code callback}
     * the verdict: {@code 0}, ready. This app has no consent form to show first.
     */
    public static void initWithActivity(Activity activity, BridgeCallback callback) {
        if (!sdkReady) init(activity.getApplication());
        callback.onResult(new BridgeCallback.Result(0), null);
    }

    /** Starts the SDK from {@code context}, as init does; {@code listener} has nothing to hear yet. */
    public static void start(Context context, AdsPlugin.ShowListener listener) {
        sdkReady = true;
    }
}
