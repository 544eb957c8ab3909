/*
 * Installs one rewarded-video listener and one interstitial listener on IkmpSDK when the class
 * loads. The show methods store the caller's callback in a per-placement map keyed by media id
 * before asking the SDK to show the ad. The listeners then remove that callback and fire it.
 * registerLifecycleCallbacks forwards the lifecycle of one named activity to the SDK. initSdk
 * reads its credentials from SdkConfig, so SdkConfig.loadConfig must succeed first.
 */
package com.solritor;

import tracker.sdk.common.ActivityTracker;

import ads.sdk.AdsInterstitial;
import ads.sdk.AdsRewardedVideoListener;
import aFOS.dPTh.IkmpSDK;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.device.info.DeviceInfo;
import app.device.info.Logger;
import app.device.info2.DeviceIdentity;

import com.base.log.LogManager;
import com.base.log.appinfo.AppInfoBuilder;
import com.solritor.analytics.ApiKeys;
import com.ads.config.SdkConfig;
import com.solritor.services.ServiceLocator;
import com.util.strings.HexXorCipher;

import java.util.HashMap;

/**
 * AdManager - routes the ad SDK's interstitial and rewarded video events to
 * per-placement callbacks and forwards the launch activity's lifecycle to the SDK.
 */
public class AdManager {
    /**
     * Maps media id to the callback waiting on that interstitial. The map is created on the first
     * registration, and an entry is removed when the ad fails or is dismissed.
     */
    private static HashMap<String, AdCallback> interstitialCallbacks;
    /**
     * Maps media id to the callback waiting on that rewarded video. An entry is removed on
     * completion, playback error or close.
     */
    private static HashMap<String, AdCallback> rewardedCallbacks;

    static {
        // Static initialization sets the listeners before any show call can run through this
        // class.
        IkmpSDK.setRewardedVideoListener(new AdsRewardedVideoListener() {
            @Override
            public void onRewardedVideoCompleted(String mediaId) {
                Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
                if (rewardedCallbacks != null) {
                    // Removing the entry means only the first terminal event reaches the callback.
                    // For example, completed followed by closed fires onCompleted, and the later
                    // close finds nothing.
                    AdCallback callback = rewardedCallbacks.remove(mediaId);
                    if (callback != null) {
                        callback.onCompleted(mediaId);
                    }
                }
            }

            @Override
            public void onRewardedVideoLoadSuccess(String mediaId) {
                // Load, start and click events are only logged and leave the waiting callback in
                // place.
                Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
            }

            @Override
            public void onRewardedVideoLoadFailure(String mediaId, int errorCode, String errorMsg) {
                Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
            }

            @Override
            public void onRewardedVideoStarted(String mediaId) {
                Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
            }

            @Override
            public void onRewardedVideoPlaybackError(String mediaId, int errorCode, String errorMsg) {
                Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
                // The map is still null if no rewarded video has been shown yet.
                if (rewardedCallbacks != null) {
                    AdCallback callback = rewardedCallbacks.remove(mediaId);
                    if (callback != null) {
                        callback.onFailed(mediaId);
                    }
                }
            }

            @Override
            public void onRewardedVideoClosed(String mediaId) {
                Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
                if (rewardedCallbacks != null) {
                    AdCallback callback = rewardedCallbacks.remove(mediaId);
                    // A close that arrives before any completion reports failure to the caller.
                    if (callback != null) {
                        callback.onFailed(mediaId);
                    }
                }
            }

            @Override
            public void onRewardedVideoClicked(String mediaId) {
                Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
            }
        });
        IkmpSDK.setInterstitialListener(new AdsInterstitial.AdsInterstitialAdListener() {
            @Override
            public void onInterstitialShown(String mediaId) {
            }

            @Override
            public void onInterstitialLoaded(String mediaId) {
            }

            @Override
            public void onInterstitialFailed(String mediaId, int errorCode, String errorMsg) {
                // The map is null until the first showInterstitial call.
                if (interstitialCallbacks != null) {
                    AdCallback callback = interstitialCallbacks.remove(mediaId);
                    if (callback != null) {
                        callback.onFailed(mediaId);
                    }
                }
            }

            @Override
            public void onInterstitialDismissed(String mediaId) {
                if (interstitialCallbacks != null) {
                    AdCallback callback = interstitialCallbacks.remove(mediaId);
                    if (callback != null) {
                        // For interstitials, dismissal is what counts as completion.
                        callback.onCompleted(mediaId);
                    }
                }
            }

            @Override
            public void onInterstitialClicked(String mediaId) {
            }
        });
    }

    public static void createSdk(Activity activity, Bundle savedInstanceState) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Synchronizing makes lazy creation and insertion a single step across registrations.
     * Registering the same media id again replaces the earlier callback, which then never fires.
     */
    private static synchronized void registerInterstitialCallback(String mediaId, AdCallback callback) {
        if (interstitialCallbacks == null) {
            interstitialCallbacks = new HashMap<>();
        }
        interstitialCallbacks.put(mediaId, callback);
    }

    private static synchronized void registerRewardedCallback(String mediaId, AdCallback callback) {
        if (rewardedCallbacks == null) {
            rewardedCallbacks = new HashMap<>();
        }
        rewardedCallbacks.put(mediaId, callback);
    }

    /**
     * Matching uses getLocalClassName, the activity's class name relative to the application
     * package. For example, "ui.MainActivity" matches com.app.ui.MainActivity when the package is
     * com.app. All other activities are ignored.
     */
    public static void registerLifecycleCallbacks(Application app, final String launchActivityName) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!activity.getLocalClassName().equals(launchActivityName)) return;
                createSdk(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (!activity.getLocalClassName().equals(launchActivityName)) return;
                startSdk(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (!activity.getLocalClassName().equals(launchActivityName)) return;
                resumeSdk(activity);
            }

            // Saving instance state is not forwarded to the SDK.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (!activity.getLocalClassName().equals(launchActivityName)) return;
                pauseSdk(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (!activity.getLocalClassName().equals(launchActivityName)) return;
                stopSdk(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (!activity.getLocalClassName().equals(launchActivityName)) return;
                destroySdk(activity);
            }
        });
    }

    public static void initSdk(Context context) {
        // The app id, secret and config key come from SdkConfig and are null unless loadConfig
        // completed first. The device version code and uid are passed alongside them.
        IkmpSDK.initSDKForMars(
            context,
            SdkConfig.getAppId(),
            SdkConfig.getAppSecret(),
            DeviceInfo.getInstance().getSelfVersionCode(),
            DeviceInfo.getInstance().getUid(),
            SdkConfig.getConfigKey()
        );
        // The tracker's debug logging follows the app's Logger setting.
        ActivityTracker.showDebugLog(Logger.isDebugEnabled());
    }


    /**
     * 开始 sdk，一般在 activity 的 onStart 中使用。
     *
     * @param activity 必须为宿主的 activity
     */
    public static void startSdk(Activity activity) {
        IkmpSDK.onStart(activity);
    }

    /**
     * 恢复 sdk，一般在 activity 的 onResume 中使用。
     *
     * @param activity 必须为宿主的 activity
     */
    public static void resumeSdk(Activity activity) {
        IkmpSDK.onResume(activity);
        ActivityTracker.onActivityResume();
    }

    /**
     * 暂停 sdk，一般在 activity 的 onPause 中使用。
     *
     * @param activity 必须为宿主的 activity
     */
    public static void pauseSdk(Activity activity) {
        IkmpSDK.onPause(activity);
        ActivityTracker.onActivityPause();
    }

    /**
     * 停止 sdk，一般在 activity 的 onStop 中使用。
     *
     * @param activity 必须为宿主的 activity
     */
    public static void stopSdk(Activity activity) {
        IkmpSDK.onStop(activity);
    }

    /**
     * 摧毁 sdk，一般在 activity 的 onDestroy 中使用。
     *
     * @param activity 必须为宿主的 activity
     */
    public static void destroySdk(Activity activity) {
        IkmpSDK.onDestroy(activity);
    }


    public static void setUserId(long value) {
        // The SDK takes the id as a decimal string, so 42 becomes "42".
        IkmpSDK.setUserId(value + "");
    }


    /**
     * Initializes LogManager before sending the device-info event, so the event tracker has a
     * configured log module. The log and report URLs are both built by appending a decoded path to
     * the third API key.
     */
    public static void reportInit(Context context) {
        // Get device ID
        String deviceId = DeviceIdentity.getDeviceId(context);

        // Initialize the log module with the app info
        LogManager.init(context, AppInfoBuilder.create(
                ApiKeys.getFirstKey(),
                ApiKeys.getSecondKey())
                .setLogUrl(ApiKeys.getThirdKey() + HexXorCipher.decrypt(""))
                .setReportUrl(ApiKeys.getThirdKey() + HexXorCipher.decrypt(""))
                .setMasterKey(HexXorCipher.decrypt(""))
                .setUserAgent(deviceId));

        // Report device info
        ServiceLocator.getEventTracker().trackWithParams(HexXorCipher.decrypt(""),
                DeviceInfo.getInstance().toJsonObject());
    }

    /**
     * Only one of onCompleted or onFailed is called per show, and only if a matching terminal
     * event arrives.
     */
    public static interface AdCallback {
        public void onCompleted(String mediaId);

        public void onFailed(String mediaId);
    }

    public static boolean hasInterstitial(String mediaId) {
        return IkmpSDK.hasInterstitial(mediaId);
    }

    public static void showInterstitial(String mediaId, final AdCallback callback) {
        // The callback is stored before the show call so that a failure reported straight away can
        // still find it.
        AdManager.registerInterstitialCallback(mediaId, callback);
        IkmpSDK.showInterstitialAd(mediaId);
    }

    public static void showRewardedVideo(String mediaId, final AdCallback callback) {
        // Same order as for interstitials: register the callback first, then request the video.
        AdManager.registerRewardedCallback(mediaId, callback);
        IkmpSDK.showVideoAd(mediaId);
    }

    public static boolean hasRewardedVideo(String mediaId) {
        return IkmpSDK.hasRewardedVideo(mediaId);
    }
}
