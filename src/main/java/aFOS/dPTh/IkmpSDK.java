/*
 * Wraps the ad classes and the logging and parameter singletons behind one static entry point. The
 * initSDK variants fill CommonParams and, except for the Mars path, start LogManager. They then
 * register an event sink that forwards ad events to LogManager.trackWithParams and request A/B
 * settings from the server. Callers check for ads with hasInterstitial and hasRewardedVideo and
 * show them through methods that hop to the main thread. Results come back through one static
 * listener field per ad kind, read by adapters that turn SDK objects into entry strings and
 * swallow listener exceptions. The shared useUpltv flag turns the checks into false results and
 * the show and lifecycle calls into no-ops.
 */
package aFOS.dPTh;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.JDBannerManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.nativeads.MoPubNative;
import ads.sdk.AdsInterstitial;
import ads.sdk.AdsRewardedVideoListener;
import ads.sdk.CoreSDKNativeAdListener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.util.strings.HexXorCipher;
import com.base.device.DeviceInfo;
import com.base.log.LogManager;
import com.base.log.appinfo.AppInfoBuilder;
import com.base.params.CommonParams;
import app.device.info2.DeviceIdentity;
import com.galvono.AdEventTracker;
import com.galvono.AdManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, so the fields below are shared by all callers in the process.
 */
public class IkmpSDK {
    /**
     * Captured once in the static block and compared by reference in isOnMainThread.
     */
    private static Thread mainThread;
    /**
     * Bound to the main Looper, so runnables posted through it run on the UI thread in the order
     * they were posted.
     */
    private static Handler mainHandler;
    /**
     * Copied once from AdEventTracker.sessionId when the class loads, so a later change to that
     * field does not show up here.
     */
    public static String InterFaceSDKVersion;
    public static HashMap<String, MoPubInterstitial> mapInterstitial;
    public static boolean hasTagResult;
    public static OnGetAbTagListener mOnGetAbTagListener;

    /**
     * Already on the main thread, the runnable runs at once and its effects are visible before
     * this returns. Otherwise it is queued and this returns without waiting.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isOnMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    static {
        mainThread = Looper.getMainLooper().getThread();
        mainHandler = new Handler(Looper.getMainLooper());

        InterFaceSDKVersion = AdEventTracker.sessionId;

        mapInterstitial = new HashMap<>();
        // Static initializers and field initializers run in source order. This block runs before
        // the declarations of db, useUpltv and isHaiwai further down, so their initializers are
        // applied after it. upltvShowingEntry has no initializer, so the value set here stays.
        IkmpSDK.upltvShowingEntry = HexXorCipher.decrypt("");

    }

    /**
     * Sets AdManager.useLocalConfig. Nothing in this class sets it back to false.
     */
    public static void DB() {
        AdManager.useLocalConfig = true;
    }
    /**
     * Turns on AdManager.autoRefreshEnabled. It is one-way, like DB.
     */
    public static void PL() {
        AdManager.autoRefreshEnabled = true;
    }
    /**
     * Stores the string in AdManager.configJson exactly as given, with no parsing or null check
     * here.
     */
    public static void RP(String configValue) {
        AdManager.configJson = configValue;
    }

    /**
     * Unlike the one-argument overload, this always posts, even from the main thread. The runnable
     * therefore runs no sooner than waitTime milliseconds later, on the main thread.
     */
    public static void runOnMainThread(Runnable runnable, long waitTime) {
        mainHandler.postDelayed(runnable, waitTime);
    }

    /**
     * Delegates on the caller's thread, with no useUpltv check.
     */
    public static void closeNativeAd(String adunitname) {
        MoPubNative.closeNativeAd(adunitname);
    }
    public static void dismissBanner(){
        JDBannerManager.dismissBanner();
    }

    // Maps the given value to a media name
    public static String getABMedia(String default_str) {
        // Null or empty input returns a fallback before any comparison, so the equals calls below
        // never see null.
        if (default_str == null || default_str.length() == 0) {
            return HexXorCipher.decrypt("");
        }

        // Input equal to the first constant is swapped for another constant. Other input that
        // differs from the second constant comes back unchanged. The last branch is reached only
        // when the input equals the second constant.
        if (default_str.equals(HexXorCipher.decrypt(""))) {
            return HexXorCipher.decrypt("");
        } else if (!default_str.equals(HexXorCipher.decrypt(""))) {
            return default_str;
        } else {
            return HexXorCipher.decrypt("");
        }
    }

    public interface OnGetAbTagListener {
        void onTagResult(String tag);
    }

    /**
     * Only registers the listener with MoPub. No request is started here.
     */
    public static void getInGameOnlineParams(MoPub.InGameOnlineParamsListener inGameOnlineParamsListener){
        MoPub.setInGameOnlineParamsListener(inGameOnlineParamsListener);
    }


    /**
     * Gates the extra Log.i calls in hasInterstitial and showInterstitialAd.
     */
    public static boolean db = false;
    public static String upltvShowingEntry;
    public static boolean useUpltv = false;  // UPLTV广告展示时
    public static boolean isHaiwai = true;  // 是否是海外渠道

    /*
    通过反射把Tag传给对应的类
     */
    public static void setSoomlaTag(String tags) {
        // The tag is wrapped in a one-element list because the reflected method is looked up with
        // a List parameter.
        try {
            List<String> tagList = new ArrayList<>();
            tagList.add(tags);

            // The class and both methods are resolved by reflection on every call, and nothing is
            // cached.
            Class<?> baseEventClass = Class.forName(HexXorCipher.decrypt(""));
            Method singleInstanceMethod = baseEventClass.getMethod(HexXorCipher.decrypt(""));
            Method getTagsMethod =  baseEventClass.getMethod(HexXorCipher.decrypt(""), List.class);
            // Passing the class object as the receiver works when the method is static, since
            // Method.invoke ignores the receiver in that case.
            Object instance = singleInstanceMethod.invoke(baseEventClass);
            getTagsMethod.invoke(instance, tagList);
            Log.i(HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + tags);
            return ;
        }
        catch (Exception e) {
            // Any failure, whether a missing class or method or an exception inside the invoked
            // code, is only logged with its message, and the caller gets no signal.
            Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + e.getMessage());
        }
    }

    /*
    输出值为设置的值或者默认值
     */
    public static String getUPltvGameEntry() {
        // A value set through upltvShowingEntry wins. Null or empty falls back to a fixed string.
        if (upltvShowingEntry != null && upltvShowingEntry.length() != 0) {
            return upltvShowingEntry;
        } else {
            return HexXorCipher.decrypt("");
        }
    }


    /**
     * An empty body, so the call has no effect.
     */
    public static void showUpltvDebugView(Context context) {
    }

    /*
    判断是否有广告（插屏）
     */
    public static boolean hasInterstitial(String entry) {
        if (IkmpSDK.db) {
            Log.i( HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + entry);
        }

        // With useUpltv set, the SDK is not queried at all and the answer is false.
        if (IkmpSDK.useUpltv) {
            return false;
        }

        boolean hasInterstitial = false;
        try {
            // Any exception from the SDK query is swallowed and leaves the result false.
            hasInterstitial = MoPubInterstitial.hasInterstitial(entry);
            }
        catch (Exception ex) {}

        if (IkmpSDK.db) {
            Log.i( HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + entry + HexXorCipher.decrypt("") + hasInterstitial);
        }
        return hasInterstitial;
    }
    /**
     * 检测对应adunitname的手动广告是否已加载
     */
    public static boolean hasNativeAd(String adunitname) {
        // Unlike hasInterstitial and hasRewardedVideo, there is no useUpltv check and no exception
        // guard, so SDK errors reach the caller.
        return MoPubNative.hasNativeAd(adunitname);
    }
    /*
    判断是否有广告（激励视频）
     */
    public static boolean hasRewardedVideo(String entry) {
        // The same useUpltv short-circuit as in hasInterstitial, but with no debug logging.
        if (IkmpSDK.useUpltv) {
            return false;
        }

        boolean hasRewardedVideo = false;
        try {
            hasRewardedVideo = MoPubRewardedVideos.hasRewardedVideo(entry);
        }
        catch (Exception ex){}

        return hasRewardedVideo;
    }

    /**
     * 初始化广告
     */
    public static void initAds(Context context, String adUnitId, String resKey, MoPub.AdsEventInterface eventInterface) {
        // Called outside the try, so an exception here escapes initAds before the listener is
        // stored.
        AdEventTracker.setSourceName(resKey);
        try {
            AdEventTracker.loaded = true;
            // The listener stored here receives the ad events that AdEventTracker reports.
            AdEventTracker.eventListener = eventInterface;
        } catch (Exception ex) {
            Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
            ex.printStackTrace();
        }

        Log.i(HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + resKey + HexXorCipher.decrypt("") + InterFaceSDKVersion + HexXorCipher.decrypt("") + context.getPackageName());

        // Starts the A/B settings request with the ad unit id and resKey passed to this method.
        MoPub.getAbSettingFromServer(adUnitId, resKey, context);

    }


    /**
     * ikmp初始化
     */
    public static void initAdsLog(Context context, String productId, String channelId, String resKey) {
        // 日志系统初始化
        Log.i( HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + productId + HexXorCipher.decrypt("") + channelId);
        // Device info is registered under productId and channelId joined by a separator string.
        // The same combined id is passed to initAds below.
        CommonParams.getInstance().addDeviceInfo(context, productId + HexXorCipher.decrypt("") + channelId);
        CommonParams.getInstance().putParam(HexXorCipher.decrypt(""), Integer.toString(1));
        String sers = HexXorCipher.decrypt("");
        CommonParams.getInstance().putParam(HexXorCipher.decrypt(""), sers);
        CommonParams.getInstance().putParam(HexXorCipher.decrypt(""), resKey);
        // The OAID lookup is asynchronous, so its parameter may be missing from CommonParams until
        // the callback runs.
        DeviceInfo.getInstance(context).fetchOaid(context, new DeviceInfo.DeviceInfoCallback() {
            @Override
            public void onDeviceInfo(DeviceInfo deviceInfo) {
                // The value is added only when deviceInfo and the OAID fallback are non-null and
                // differ from a fixed string.
                if (deviceInfo != null && deviceInfo.getOaidFallback() != null && !deviceInfo.getOaidFallback().equals(HexXorCipher.decrypt(""))) {
                    CommonParams.getInstance().putParam(HexXorCipher.decrypt(""), deviceInfo.getOaidFallback());
                }
            }
        });


        // resKey serves as the user agent for the log configuration.
        AppInfoBuilder appInfoBuilder = AppInfoBuilder.create(productId, channelId)
                .setLogUrl(HexXorCipher.decrypt(""))
                .setReportUrl(HexXorCipher.decrypt(""))
                .setMasterKey(HexXorCipher.decrypt(""))
                .setUserAgent(resKey);

        // LogManager is initialized before initAds, so the forwarding listener below sends events
        // to a LogManager that is already set up.
        LogManager.init(context, appInfoBuilder);
        Log.i( HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + productId + HexXorCipher.decrypt("") + channelId);
        initAds(context, productId + HexXorCipher.decrypt("") + channelId, resKey, new MoPub.AdsEventInterface() {
            @Override
            public void onEvent(String tag, Map data) {
                // Forwards every ad event tag and its data map unchanged to LogManager.
                LogManager.trackWithParams(tag, data);
            }
        });
        Log.i( HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
    }
    /**
     * Differs from initAdsLog in several ways. It skips the numeric parameter, adds the device id
     * as a parameter and does not call LogManager.init. It also passes productKey rather than
     * resKey to initAds.
     */
    public static void initAdsLogForMars(Context context, String productId, String channelId, String resKey, String productKey, String uin) {
        // 日志系统初始化
        Log.i( HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + productId + HexXorCipher.decrypt("") + channelId);

        CommonParams.getInstance().addDeviceInfo(context, productId + HexXorCipher.decrypt("") + channelId);
        String  eers = HexXorCipher.decrypt("");
        CommonParams.getInstance().putParam(HexXorCipher.decrypt(""), eers);
        CommonParams.getInstance().putParam(HexXorCipher.decrypt(""), resKey);
        // The device id from DeviceIdentity is stored as an extra common parameter.
        CommonParams.getInstance().putParam(HexXorCipher.decrypt(""), DeviceIdentity.getDeviceId(context));
        DeviceInfo.getInstance(context).fetchOaid(context, new DeviceInfo.DeviceInfoCallback() {
            @Override
            public void onDeviceInfo(DeviceInfo deviceInfo) {
                if (deviceInfo != null && deviceInfo.getOaidFallback() != null && !deviceInfo.getOaidFallback().equals(HexXorCipher.decrypt(""))) {
                    CommonParams.getInstance().putParam(HexXorCipher.decrypt(""), deviceInfo.getOaidFallback());
                }
            }
        });

        Log.i( HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + productId + HexXorCipher.decrypt("") + channelId);
        // resKey went into CommonParams above, while productKey is what initAds receives as its
        // resKey.
        initAds(context, productId + HexXorCipher.decrypt("") + channelId, productKey, new MoPub.AdsEventInterface() {
            @Override
            public void onEvent(String tag, Map data) {
                LogManager.trackWithParams(tag, data);
            }
        });
        Log.i( HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
    }
    /**
     * ikmp初始化
     */
    public static void initSDK(Context context, String ikmpproductid, String ikmpchannel) {

        // The device id is only logged here. The product key comes from
        // AdEventTracker.fetchReflectedString instead.
        String resKey = DeviceIdentity.getDeviceId(context);
        Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + resKey);
        String ikmpproductkey = AdEventTracker.fetchReflectedString(context);
        // initAdsLog also runs initAds, which issues its own A/B settings request with the same
        // combined id and key.
        initAdsLog(context, ikmpproductid, ikmpchannel, ikmpproductkey);
        Log.i(HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + InterFaceSDKVersion);
        MoPub.getAbSettingFromServer(ikmpproductid + HexXorCipher.decrypt("") + ikmpchannel, ikmpproductkey, context);
    }
    public static void initSDK(Context context, String ikmpproductid, String ikmpchannel, String ikmpproductkey) {

        // The source name is set before logging starts, using the key the caller supplied.
        AdEventTracker.setSourceName(ikmpproductkey);
        Log.i(HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + ikmpproductkey + HexXorCipher.decrypt("") + InterFaceSDKVersion);
        initAdsLog(context, ikmpproductid, ikmpchannel, ikmpproductkey);
        MoPub.getAbSettingFromServer(ikmpproductid + HexXorCipher.decrypt("") + ikmpchannel, ikmpproductkey, context);
    }

    /*
    * 用于火星的初始化专用
     */

    public static void initSDKForMars(Context context, String ikmpproductid, String ikmpchannel, String resKey, String ikmpproductkey, String uin) {

        AdEventTracker.setSourceName(ikmpproductkey);
        Log.i(HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + ikmpproductkey + HexXorCipher.decrypt("") + InterFaceSDKVersion);
        // The Mars user id is stored in AdManager before the logging setup runs.
        AdManager.setUserId(uin);
        initAdsLogForMars(context, ikmpproductid, ikmpchannel, resKey, ikmpproductkey, uin);
        MoPub.getAbSettingFromServer(ikmpproductid + HexXorCipher.decrypt("") + ikmpchannel, ikmpproductkey, context);
    }

    /**
     * 是否在主线程
     */
    public static boolean isOnMainThread() {
        // Compares by reference against the thread captured at class load.
        return mainThread == Thread.currentThread();
    }

    public static void loadRewardedVideo(String entry) {

        // The rewarded-video request carries three fixed strings and a null in the third position.
        MoPubRewardedVideos.loadRewardedVideo(entry,
                new MoPubRewardedVideoManager.RequestParameters(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""), null, HexXorCipher.decrypt("")));
    }

    /**
     * 生命周期方法
     */
    public static void onDestroy(@NonNull final Activity activity) {
        // With useUpltv set, the lifecycle event is dropped. Otherwise it goes to MoPub. onPause,
        // onResume, onStart and onStop below follow the same pattern.
        if (IkmpSDK.useUpltv) {
        }
        else {
            MoPub.onDestroy(activity);
        }
    }

    public static void onPause(@NonNull final Activity activity) {
        if (IkmpSDK.useUpltv) {
        }
        else {
            MoPub.onPause(activity);
        }
    }

    public static void onResume(@NonNull final Activity activity) {
        if (IkmpSDK.useUpltv) {
        }
        else {
            MoPub.onResume(activity);
        }
    }

    public static void onStart(@NonNull final Activity activity) {
        if (IkmpSDK.useUpltv) {
        }
        else {
            MoPub.onStart(activity);
        }
    }

    public static void onStop(@NonNull final Activity activity) {
        if (IkmpSDK.useUpltv) {
        }
        else {
            MoPub.onStop(activity);
        }
    }

    /**
     * Read when each callback fires, not when the adapter is built. A later call with a new
     * client, or with null, takes effect for callbacks already registered.
     */
    private static AdsInterstitial.AdsInterstitialAdListener mSuperEraInterstitialAdListener;
    /**
     * 设置插屏广告监听对象
     */
    public static void setInterstitialListener(AdsInterstitial.AdsInterstitialAdListener client) {
        IkmpSDK.mSuperEraInterstitialAdListener = client;
        // Registers one adapter per call, which turns each MoPubInterstitial into the entry it was
        // trying to show.
        MoPubInterstitial.setGameInterstitialListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialClicked(MoPubInterstitial ad) {
                try {
                    // The null check and the empty catch keep a missing or throwing client from
                    // sending an exception back into the ad SDK.
                    if (mSuperEraInterstitialAdListener != null)
                        mSuperEraInterstitialAdListener.onInterstitialClicked(ad.getCurrentTryToShowGameEntry());
                } catch (Exception ex) {
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial ad) {
                try {
                    if (mSuperEraInterstitialAdListener != null)
                        mSuperEraInterstitialAdListener.onInterstitialDismissed(ad.getCurrentTryToShowGameEntry());
                } catch (Exception ex) {
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {

                try {
                    // Failures pass the numeric error code and its text, not the MoPubErrorCode
                    // object.
                    if (mSuperEraInterstitialAdListener != null)
                        mSuperEraInterstitialAdListener.onInterstitialFailed(ad.getCurrentTryToShowGameEntry(), errorCode.getIntCode(), errorCode.toString());
                } catch (Exception ex) {
                }
            }

            @Override
            public void onInterstitialLoaded(MoPubInterstitial ad) {
                try {
                    if (mSuperEraInterstitialAdListener != null)
                        mSuperEraInterstitialAdListener.onInterstitialLoaded(ad.getCurrentTryToShowGameEntry());
                } catch (Exception ex) {
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial ad) {

                try {
                    if (mSuperEraInterstitialAdListener != null)
                        mSuperEraInterstitialAdListener.onInterstitialShown(ad.getCurrentTryToShowGameEntry());
                } catch (Exception ex) {
                }
            }
        });
    }

    public static void setNativeListener(CoreSDKNativeAdListener client) {
        // Hands the client to MoPubNative directly, with no wrapping or exception guard.
        MoPubNative.setGameNativeListener(client);
    }


    /**
     * Read at callback time, like the interstitial listener field.
     */
    private static AdsRewardedVideoListener mSuperEraRewardedVideoListener;

    /**
     * 设置激励视频回调监听器
     */
    public static void setRewardedVideoListener(AdsRewardedVideoListener client) {
        IkmpSDK.mSuperEraRewardedVideoListener = client;
        // Each callback forwards the ad unit id to the stored client and drops any exception.
        MoPubRewardedVideos.setGameRewardedVideoListener(new MoPubRewardedVideoListener() {

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId) {
                try {
                    if (mSuperEraRewardedVideoListener != null) {
                        mSuperEraRewardedVideoListener.onRewardedVideoClicked(adUnitId);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                try {
                    if (mSuperEraRewardedVideoListener != null) {
                        mSuperEraRewardedVideoListener.onRewardedVideoClosed(adUnitId);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {

                // One completion can cover several ad units, so it is fanned out as one callback
                // per id. The MoPubReward itself is not passed on.
                try {
                    if (mSuperEraRewardedVideoListener != null) {
                        for (final String adUnitId : adUnitIds) {
                            // The inner try lets the loop go on to the remaining ids when one
                            // callback throws.
                            try {
                                mSuperEraRewardedVideoListener.onRewardedVideoCompleted(adUnitId);
                            } catch (Exception ex) {
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                try {
                    // Load failures pass the numeric error code and its text.
                    if (mSuperEraRewardedVideoListener != null)
                        mSuperEraRewardedVideoListener.onRewardedVideoLoadFailure(adUnitId, errorCode.getIntCode(), errorCode.toString());
                } catch (Exception ex) {
                }
            }

            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                try {
                    if (mSuperEraRewardedVideoListener != null) {
                        mSuperEraRewardedVideoListener.onRewardedVideoLoadSuccess(adUnitId);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                try {
                    if (mSuperEraRewardedVideoListener != null) {
                        mSuperEraRewardedVideoListener.onRewardedVideoPlaybackError(adUnitId, errorCode.getIntCode(), errorCode.toString());
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {

                try {
                    if (mSuperEraRewardedVideoListener != null) {
                        // Only this callback logs an error when no client is set. The others
                        // return silently.
                        mSuperEraRewardedVideoListener.onRewardedVideoStarted(adUnitId);
                    } else {
                        Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    public static void showBanner(final int dir) {
        // Runs on the caller's thread with no useUpltv check, unlike the interstitial and video
        // show methods.
        JDBannerManager.showBanner(dir);
    }
    public static void showInterstitialAd(final String entry) {
        final String showEntry = entry;
        if (IkmpSDK.db) {
            Log.i( HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + showEntry);
        }

        // The show call is made on the main thread. Called from a background thread, it returns
        // before the ad is requested.
        IkmpSDK.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // useUpltv is read when the runnable runs, not when showInterstitialAd is called.
                if (IkmpSDK.useUpltv) {
                }
                else {
                    MoPubInterstitial.ShowInterstitial(showEntry);
                }

            }
        });
    }
    public static void showNativeAdFixed(final String adunitname,final int position,final float offset){
        // Passes position and offset through unchanged on the caller's thread.
        MoPubNative.showNativeAdFixed(adunitname,position,offset);
    }


    public static void showVideoAd(final String entry) {
        IkmpSDK.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Same deferred useUpltv check as showInterstitialAd, with no debug logging.
                if (IkmpSDK.useUpltv) {
                }
                else {
                    MoPubRewardedVideos.showRewardedVideo(entry);
                }

            }
        });

    }


    public static void setUserID(String userID) {
        // Only a non-empty id is stored in AdManager.userId. Null or empty input logs an error and
        // leaves the previous value.
        if (userID != null && userID.length() > 0) {
            Log.i(HexXorCipher.decrypt(""), HexXorCipher.decrypt("") + userID);
            AdManager.userId = userID;
        } else {
            Log.e(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
        }
    }

    public static void setUserId(String userId) {
        // Despite the near-identical name, this goes to AdEventTracker rather than AdManager. The
        // presence check happens there.
        AdEventTracker.setUserIdIfPresent(userId);
    }
}
