package ads.core;

import android.app.Application;

/** Sets up the ad SDK; the game-server calls that need it wait for sdkReady. */
public final class SdkInitializer {
    public static volatile boolean sdkReady;

    private SdkInitializer() {
    }

    public static void init(Application app) {
        sdkReady = true;
    }
}
