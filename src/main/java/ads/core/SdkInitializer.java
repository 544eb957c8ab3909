package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.solritor.sdk.Callback2;
import com.solritor.services.api.AdsPlugin;

/** Sets up the ad SDK; the game-server calls that need it wait for sdkReady. */
public final class SdkInitializer {
    public static volatile boolean sdkReady;

    private SdkInitializer() {
    }

    public static void init(Application app) {
        sdkReady = true;
    }

    /**
     * Sets the SDK up from the game's activity and tells {@code callback} the verdict: {@code 0},
     * ready. This app has no consent form to show first.
     */
    public static void initWithActivity(Activity activity, Callback2 callback) {
        init(activity.getApplication());
        callback.onResult(new Callback2.Result(0), null);
    }

    /** Starts the SDK from {@code context}, as init does; {@code listener} has nothing to hear yet. */
    public static void start(Context context, AdsPlugin.ShowListener listener) {
        sdkReady = true;
    }
}
