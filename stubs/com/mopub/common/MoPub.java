// Stand-in for the ad-network SDK's facade (the SDK is not rebuilt). Where the SDK handed on to the app's ad
// tracker it does too: fetching the A/B setting starts com.galvono.AdEventTracker (and with it the waterfall); an initialization
// reports back at once. It keeps no config of its own and collects no personal data; lifecycle calls are logged.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galvono.AdEventTracker;

import java.util.Map;

public class MoPub {
    private static final String TAG = "AdSdk";
    private static InGameOnlineParamsListener inGameOnlineParamsListener;

    public static void getAbSettingFromServer(String channel, String source, Context context) {
        AdEventTracker.init(context, source, channel);
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationFinished();
    }

    public static String getStringConfig(String key, Context context) {
        return null;
    }

    public static boolean canCollectPersonalInformation() {
        return false;
    }

    public static InGameOnlineParamsListener getInGameOnlineParamsListener() {
        return inGameOnlineParamsListener;
    }

    public static void setInGameOnlineParamsListener(InGameOnlineParamsListener listener) {
        inGameOnlineParamsListener = listener;
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public interface InGameOnlineParamsListener {
        void onlineParamsUpdate(Map<String, String> params);
    }

    public interface AdsEventInterface {
        void onEvent(String tag, Map data);
    }
}
