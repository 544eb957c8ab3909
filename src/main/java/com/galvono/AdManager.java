/*
 * Keeps a process-wide static registry of ad units built from a remote JSON configuration and
 * drives their loading through the MoPub mediation SDK. init opens preferences and the Volley
 * queue, then fetchRemoteConfig requests the config; parseConfig turns the response into AdInfo
 * entries, ad groups, placement records and blocked ids, and initSdk gathers per-network keys from
 * those entries and initializes MoPub. The first non-forced initialization starts a five-second
 * Handler loop that tops up the pendingAds queue by priority, loads due ads by type and may
 * refetch the config. Load results come back through onAdStatusChanged, which moves ads into or
 * out of that queue, and selectBestAdId later picks a loaded ad for a placement by price and
 * frequency limits. When a fetch fails or yields no ads, applyConfigAndInit falls back to the
 * saved response or the bundled local config, and refetches ten seconds later if that also yields
 * nothing.
 */
package com.galvono;

import com.mopub.common.MoPub;
import com.mopub.common.DefaultAdapterClasses;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.JDBannerManager;
import com.mopub.mobileads.JDInterstitalManager;
import com.mopub.mobileads.JDRewardManager;
import com.mopub.nativeads.JDNativeManager;
import com.mopub.network.Networking;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import app.permission.PermissionRequests;
import app.permission.callback.PermissionCallback;

import com.base.util.Logger;
import com.strings.codec.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * Guards init so that preferences, the request queue and the first config fetch are set up
     * once per process; it is only set after those steps finish without throwing.
     */
    private static boolean initialized = false;
    /**
     * Replaced by parseConfig from the cache section and passed to every parsed AdInfo as its load
     * time, which onAdStatusChanged adds to the current time to set the retry time after an
     * ordinary load failure.
     */
    private static int requestTimeout = 120000;
    /**
     * Replaced from the ad settings section only when its key is present; otherwise the default of
     * 20 stays.
     */
    private static int maxRequests = 20;
    /**
     * Read from the config in seconds and multiplied by 1000, so it is held in milliseconds; it is
     * only assigned while timingEnabled is true.
     */
    public static long bannerTimeout;
    public static long interstitialTimeout;
    /**
     * Upper bound on the size of pendingAds: refreshAds only schedules as many new loads as this
     * minus the current queue size. Replaced by the cache section of each parsed config.
     */
    private static int maxLoadedAds = 5;
    public static int maxCacheSize = 999;
    public static int maxRetryCount = 0;
    /**
     * When false, parseConfig leaves bannerTimeout, interstitialTimeout, maxCacheSize and
     * maxRetryCount at their current values even if the config carries them.
     */
    public static boolean timingEnabled = true;
    /**
     * Enables the extra price logging in selectBestAdId.
     */
    public static boolean debugLogging = false;
    /**
     * Set by readNetworkField when an instance's key config marks test mode, and read by initSdk
     * to add an extra entry to that network's adapter configuration.
     */
    public static boolean testModeEnabled = false;
    /**
     * When false, sortAdQueue returns at once and the queue description is never logged.
     */
    public static boolean autoRefreshEnabled = true;
    /**
     * When true, the bundled configJson replaces both the server response and the saved response
     * as the source that gets parsed.
     */
    public static boolean useLocalConfig = false;
    /**
     * Created lazily by the first method that needs it; new Handler() binds to the Looper of the
     * calling thread, so every task posted here, including the refresh loop and all pendingAds
     * changes, runs on that thread.
     */
    private static Handler handler;
    public static String userId = StringDecoder.decode("");
    public static final String rewardedType = StringDecoder.decode("");
    public static final String interstitialType = StringDecoder.decode("");
    public static final String bannerType = StringDecoder.decode("");
    public static final String nativeType = StringDecoder.decode("");
    public static final String rewardedPlacement = StringDecoder.decode("");
    public static final String nativePlacement = StringDecoder.decode("");
    public static final String interstitialPlacement = StringDecoder.decode("");
    public static String configJson = LocalConfig.json;
    /**
     * Keyed by AdInfo.getProviderName(), the same value used in ad groups and pendingAdIds; the
     * whole map is replaced each time a config is parsed.
     */
    public static Map<java.lang.String, AdInfo> ads = new HashMap<>();
    private static Class adapterClass;
    private static Method adapterMethod;
    public static final String installTimeKey = StringDecoder.decode("");
    private static Class cachedClass;
    private static Method reloadMethod;
    /**
     * First set to install time plus one minute, then moved forward one minute after each refetch
     * in the refresh loop.
     */
    public static long nextRetryTime;
    /**
     * True only on the launch that first stores the install time, so the timed config refetches
     * happen only on that launch.
     */
    public static boolean shouldRetry = false;
    /**
     * Read by selectBestAdId to map an ad id to the RequestParams whose value names its placement
     * record and its show counter; ids with no entry skip the frequency checks.
     */
    private static Map<java.lang.String, RequestParams> networks = new HashMap<>();
    /**
     * Filled by parseConfig with one record per placement key; this class only adds or replaces
     * entries and never clears the map, not even on a refresh parse.
     */
    private static Map<java.lang.String, PlacementRecord> placements = new HashMap<>();
    /**
     * Filled by initSdk: records from placements, keyed by instance id there, are stored here
     * again under the placement name found in the instance extras.
     */
    private static Map<java.lang.String, PlacementRecord> cachedPlacements = new HashMap<>();                      // 缓存 placement

    /**
     * Every parsed ad id is added here; removePending drops ids as their loads succeed or fail,
     * and the first time the set becomes empty it triggers a single timing report.
     */
    private static HashSet<java.lang.String> pendingAdIds = new HashSet<>();

    /**
     * Maps each group key of a provider section to the set of ad ids parsed under it.
     */
    private static HashMap<java.lang.String, Set<java.lang.String>> adGroups = new HashMap<>();
    /**
     * Maps a placement to a group key; getAdGroupIds chains this map with adGroups to turn a
     * placement into ad ids.
     */
    private static HashMap<java.lang.String, java.lang.String> adGroupByPlacement = new HashMap<>();
    /**
     * Collected from the blocked arrays of the provider sections; replaced by an empty set on each
     * refresh parse, so stale entries do not survive a refetch.
     */
    public static HashSet<java.lang.String> blockedIds = new HashSet<>();
    private static final java.lang.String prefsName = StringDecoder.decode("");
    private static SharedPreferences preferences;
    private static RequestQueue requestQueue;
    public static java.lang.String serverVersion = StringDecoder.decode("");
    public static java.lang.String configUrl = StringDecoder.decode("");
    public static java.lang.String lastUpdated = StringDecoder.decode("");
    public static java.lang.String selectionMode = StringDecoder.decode("");
    /**
     * General string map read by getParam and written by putParam; findAdIdByNetwork searches it
     * by value rather than by key.
     */
    static HashMap<java.lang.String, java.lang.String> extraParams = new HashMap<>();
    /**
     * Added to every loaded price in one of the two selection modes, widening which ads count as
     * close to the top price; replaced from the config only when that mode is chosen.
     */
    private static int weightBonus = 5;
    /**
     * It is only changed inside Runnables posted to handler, so additions and removals run in post
     * order on the same thread as the refresh loop that reads it.
     */
    private static HashMap<java.lang.String, AdInfo> pendingAds = new HashMap<>();          //待加载的广告队列
    /**
     * Replaced by sortAdQueue with the newest description list each time that list contains a
     * description that was not logged before.
     */
    static ArrayList lastReportedIds = new ArrayList<>();                     //广告队列打印日志
    /**
     * Cached by isNetworkAvailable on first use and reused afterwards.
     */
    public static ConnectivityManager connectivityManager;
    /**
     * Counts the timed config refetches; the refresh loop stops refetching once it reaches 5.
     */
    public static int retryCount = 0;
    public static String lastResponse = StringDecoder.decode("");
    /**
     * Holds the Java default false unless set elsewhere; init only ever clears it, and when true
     * every successful config response calls requestPermissions.
     */
    public static boolean permissionRequestEnabled;
    /**
     * Set when init first runs.
     */
    public static long startTime;
    /**
     * Set when the refresh loop is started.
     */
    public static long lastPostTime;
    public static long lastReloadTime;

    /**
     * Reverse lookup over extraParams: returns the first key whose value equals nwId, in HashMap
     * order, so with duplicate values any one of the matching keys may come back; with no match
     * the initial fallback result is returned.
     */
    public static java.lang.String findAdIdByNetwork(java.lang.String nwId) {
        java.lang.String result = StringDecoder.decode("");
        for (Map.Entry<java.lang.String, java.lang.String> item : extraParams.entrySet()) {
            if (item.getValue().equals(nwId)) {
                result = item.getKey();
                break;
            }
        }

        return result;
    }


    /**
     * Returns the stored value, or the decoded fallback when the key is absent.
     */
    public static java.lang.String getParam(java.lang.String type) {
        if ((extraParams != null) && (extraParams.containsKey(type))) {
            return extraParams.get(type);
        }

        return StringDecoder.decode("");
    }

    public static void putParam(java.lang.String type, java.lang.String value) {
        extraParams.put(type, value);
    }

    /**
     * Removal failures are swallowed so callers never see an exception.
     */
    public static void removeParam(java.lang.String type) {
        try {
            if ((extraParams != null) && (extraParams.containsKey(type))) {
                extraParams.remove(type);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * First-launch detection: when no install time is stored, saves the current time, schedules
     * the first timed config refetch one minute later and returns true; when a time is already
     * stored, or anything throws, it returns false. init stores the result in shouldRetry.
     * Example: first launch at 1000000 ms sets nextRetryTime to 1060000.
     */
    public static boolean initInstallTime() {
        try {
            String installTime = getPrefString(installTimeKey, StringDecoder.decode(""));
            if (installTime == null || installTime.length() == 0) {
                long curTime = System.currentTimeMillis();
                nextRetryTime = curTime + 1000 * 60;
                savePref(installTimeKey, curTime + StringDecoder.decode(""));
                return true;
            }
        } catch (Exception exception) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            exception.printStackTrace();
        }
        return false;
    }


    /**
     * Builds a preference key from the ad id and provider and appends the current date formatted
     * by SimpleDateFormat, so a counter stored under it starts again at zero whenever the
     * formatted date text changes, because the new key has no stored value yet. If formatting
     * throws, the key is returned without the date part. A null ad_id leaves it out of the key.
     */
    public static java.lang.String buildAdKey(java.lang.String ad_provider, java.lang.String ad_id) {
        java.lang.String result;
        if (ad_id != null) {
            result = ad_id + StringDecoder.decode("") + ad_provider + StringDecoder.decode("");
        } else {
            result = StringDecoder.decode("") + ad_provider + StringDecoder.decode("");
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
            result += sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.logDebug(StringDecoder.decode("") + result);

        return result;
    }

    /**
     * Ids not in the set are ignored, so a later success or failure event for the same id cannot
     * trigger a second timing report; the report fires only on the removal that empties the set.
     */
    public static void removePending(java.lang.String adId) {
        try {
            if ((pendingAdIds != null) && (pendingAdIds.size() > 0)) {
                if (pendingAdIds.contains(adId)) {
                    pendingAdIds.remove(adId);
                    if (pendingAdIds.size() == 0) {
                        AdEventTracker.reportTimingOnce();
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Reads a counter stored by incrementCounter; a missing value or any text that
     * Integer.parseInt rejects gives 0.
     */
    public static int getIntPref(java.lang.String ad_provider, java.lang.String ad_id) {
        int value;
        try {
            value = Integer.parseInt(getPrefString(buildAdKey(ad_provider, ad_id), StringDecoder.decode("")));
        } catch (Exception exception) {
            value = 0;
        }
        return value;
    }

    /**
     * Read-modify-write of the counter: a stored "2" is saved back as "3". The key is rebuilt from
     * the date on both the read and the write.
     */
    public static void incrementCounter(java.lang.String ad_provider, java.lang.String ad_id) {
        try {
            savePref(buildAdKey(ad_provider, ad_id), getIntPref(ad_provider, ad_id) + 1 + StringDecoder.decode(""));
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.logError(StringDecoder.decode(""));
        }
    }

    /**
     * Called on every tick of the refresh loop; loads each queued ad whose retry time has passed.
     * Iterating pendingAds directly is possible because changes to it are posted to the same
     * handler thread and only run after this tick finishes. Each ad has its own try, so one
     * failing load does not stop the others.
     */
    private static void loadPendingAds(Context context) {
        try {
            if ((pendingAds != null) && (pendingAds.size() > 0)) {
                Set<Map.Entry<java.lang.String, AdInfo>> itemSet = pendingAds.entrySet();
                for (Map.Entry<java.lang.String, AdInfo> item : itemSet) {
                    try {
                        if (item.getValue().isRetryDue(System.currentTimeMillis())) {
                            loadAdByType(context, item.getKey());
                        }
                    } catch (Exception exception) {
                        AdEventTracker.logError(StringDecoder.decode(""));
                        exception.printStackTrace();
                    }
                }
            }
        } catch (Exception exception) {
            AdEventTracker.logError(StringDecoder.decode(""));
        }
    }


    /**
     * Returns the stored value for a key; before init has opened the preferences the call fails
     * inside the try and the fallback is returned. Null or empty results are replaced by the
     * decoded fallback.
     */
    private static java.lang.String getPrefString(java.lang.String adinfo, java.lang.String defValue) {
        java.lang.String result = StringDecoder.decode("");
        SharedPreferences prefs = getPreferences();
        try {
            result = prefs.getString(adinfo, defValue);
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
            e.printStackTrace();
        }

        if ((result == null) || (result.length() == 0)) {
            result = StringDecoder.decode("");
        }
        return result;
    }

    private static SharedPreferences getPreferences() {
        return preferences;
    }

    public static Map<java.lang.String, RequestParams> getNetworks() {
        return networks;
    }

    public static Map<java.lang.String, PlacementRecord> getPlacements() {
        return placements;
    }

    public static Map<java.lang.String, PlacementRecord> getCachedPlacements() {
        return cachedPlacements;
    }

    /**
     * Shorthand for a status change that carries no MoPub error code.
     */
    public static void onAdStatusChanged(java.lang.String ad_id, JDAdStatus status, java.lang.String ad_provider) {
        onAdStatusChanged(ad_id, status, ad_provider, null);
    }

    /**
     * Central state update for one ad: stores the new status and the chosen instance, then adjusts
     * the queue. A loading ad gets its show time stamped and is queued; a closed ad is queued
     * again; a loaded ad leaves pendingAdIds and the queue; a failed ad leaves pendingAdIds and is
     * either retried at once when the error is EXPIRED or backed off by its load time and
     * dequeued. Unknown ad ids are ignored.
     */
    public static void onAdStatusChanged(java.lang.String ad_id, JDAdStatus status, java.lang.String ad_provider, MoPubErrorCode errorCode) {
        try {
            AdInfo info = getAds().get(ad_id);
            if (info != null) {
                info.setStatus(status);
                info.setSelectedInstanceId(ad_provider);
                try {
                    if (status == JDAdStatus.AD_STATUS_LOAD_ING) {
                        info.setLastShowTime(System.currentTimeMillis());
                        scheduleAdLoad(ad_id, info);
                    } else if (status == JDAdStatus.AD_STATUS_CLOSE_ADD) {
                        scheduleAdLoad(ad_id, info);
                    } else if (status == JDAdStatus.AD_STATUS_LOAD_SUCCESS) {
                        // pendingAdIds holds provider names, so the provider name, not ad_id, is
                        // what removes the entry.
                        removePending(info.getProviderName());
                        removePendingAd(ad_id);
                    } else if (status == JDAdStatus.AD_STATUS_LOAD_FAIL) {
                        removePending(info.getProviderName());
                        // An expired ad goes back to idle with a retry time of now and stays
                        // queued, so the next loop tick reloads it.
                        if ((errorCode != null) && (errorCode == MoPubErrorCode.EXPIRED)) {
                            info.setStatus(JDAdStatus.AD_STATUS_IDLE);
                            info.setRetryAfter(System.currentTimeMillis());
                            scheduleAdLoad(ad_id, info);
                        } else {
                            // Back-off example: with a load time of 120000 and a failure at t, the
                            // ad is not due again before t + 120000, and it leaves the queue so
                            // its slot can go to another ad.
                            info.setRetryAfter(System.currentTimeMillis() + info.getLoadTime());
                            removePendingAd(ad_id);
                        }
                    }
                } catch (Exception exception) {
                    AdEventTracker.logError(StringDecoder.decode(""));
                    exception.printStackTrace();
                }
                getAds().put(ad_id, info);
            }
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
            e.printStackTrace();
        }
    }

    /**
     * The put is posted rather than done inline so that every change to pendingAds runs on the
     * handler thread, in order, between ticks of the refresh loop that iterates the map. Putting
     * an id that is already queued replaces its entry and leaves the queue size unchanged.
     */
    private static void scheduleAdLoad(final java.lang.String ad_id, final AdInfo info) {
        try {
            if (pendingAds == null) {
                AdEventTracker.logError(StringDecoder.decode(""));
            }
            if (handler == null) {
                handler = new Handler();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        pendingAds.put(ad_id, info);
                    } catch (Exception exception) {
                        AdEventTracker.logError(StringDecoder.decode(""));
                    }
                }
            });
        } catch (Exception exception) {
            AdEventTracker.logError(StringDecoder.decode(""));
        }
    }

    /**
     * Posted for the same reason as scheduleAdLoad; an id that is not queued is only logged.
     */
    private static void removePendingAd(final java.lang.String ad_id) {
        try {
            if (pendingAds == null) {
                AdEventTracker.logError(StringDecoder.decode(""));
                return;
            }
            if (handler == null) {
                handler = new Handler();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pendingAds.containsKey(ad_id)) {
                            pendingAds.remove(ad_id);
                        } else {
                            AdEventTracker.logError(StringDecoder.decode("") + ad_id);
                        }
                    } catch (Exception exception) {
                    }
                }
            });
        } catch (Exception exception) {
            AdEventTracker.logError(StringDecoder.decode(""));
        }
    }

    /**
     * Gives 0.0 when there are no ads at all; otherwise it reads the selected price of the ad
     * stored under ad_id.
     */
    static double getAdPrice(java.lang.String ad_id) {
        double dResult = 0.0D;
        Map<java.lang.String, AdInfo> ads = getAds();
        if ((ads != null) && (ads.size() != 0)) {
            AdInfo info = ads.get(ad_id);
            dResult = info.getSelectedPrice();
        }
        return dResult;
    }

    // Prices of the ads in the group of a placement, falling back to the default group of the ad type.
    static HashMap<java.lang.String, Double> getAdPrices(java.lang.String paramKey, java.lang.String groupId, java.lang.String adType) {
        HashMap<java.lang.String, Double> prices = new HashMap<>();
        try {
            // An explicit groupId wins; otherwise the placement is looked up in extraParams
            // through paramKey, and the result is resolved to ad ids by getAdGroupIds.
            Set<java.lang.String> ids = getAdGroupIds(groupId == null || groupId.length() == 0 ? getParam(paramKey) : groupId);
            // Types without a default placement, such as banners, only log here and keep the empty
            // set, so an empty map is returned.
            if (ids.size() == 0) {
                if (adType.equals(interstitialType)) {
                    ids = getAdGroupIds(interstitialPlacement);
                } else if (adType.equals(rewardedType)) {
                    ids = getAdGroupIds(rewardedPlacement);
                } else if (adType.equals(nativeType)) {
                    ids = getAdGroupIds(nativePlacement);
                } else {
                    AdEventTracker.logError(StringDecoder.decode("") + adType);
                }
            }
            Map<java.lang.String, AdInfo> allAds = getAds();
            if ((allAds != null) && (allAds.size() > 0)) {
                // Ids with no AdInfo are skipped, so the result can hold fewer entries than the
                // group.
                for (java.lang.String id : ids) {
                    try {
                        AdInfo info = allAds.get(id);
                        if (info != null) {
                            prices.put(id, info.getSelectedPrice());
                        }
                    } catch (Exception exception) {
                        AdEventTracker.logError(StringDecoder.decode(""));
                    }
                }
            }
        } catch (Exception exception) {
            AdEventTracker.logError(StringDecoder.decode(""));
        }
        return prices;
    }


    /**
     * synchronized so two callers cannot both pass the initialized check. The order matters:
     * preferences must be open before initInstallTime reads and writes them, and the request queue
     * must exist before fetchRemoteConfig adds its request. If a step throws, initialized stays
     * false and a later call runs the whole setup again.
     */
    public static synchronized void init(final Context context) {
        try {
            if (!initialized) {
                startTime = System.currentTimeMillis();
                try {
                    // A non-empty MoPub string config turns off the permission request made after
                    // each config response; any failure reading it is ignored.
                    java.lang.String curConfig = MoPub.getStringConfig(StringDecoder.decode(""), context);
                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + curConfig);
                    if ((curConfig != null) && (curConfig.length() > 0)) {
                        permissionRequestEnabled = false;
                    }
                } catch (Exception ignore) {

                }

                preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                requestQueue = Networking.getRequestQueue(context);
                shouldRetry = AdManager.initInstallTime();
                fetchRemoteConfig(context, false);
                initialized = true;
            }
        } catch (Exception exception) {
            AdEventTracker.logError(StringDecoder.decode(""));
            exception.printStackTrace();
        }
    }

    /**
     * Starts the repeating task that runs every five seconds on handler. With a network, each tick
     * tops up the queue, loads due ads and, on the first launch only, refetches the config up to
     * five times at one-minute steps. The queue log runs on every tick, even without a network.
     */
    private static void startRefreshLoop(final Context context) {
        try {
            if (handler == null) {
                handler = new Handler();
            }
            lastPostTime = System.currentTimeMillis();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        if (isNetworkAvailable(context)) {
                            refreshAds();
                            loadPendingAds(context);

                            long nowTime = System.currentTimeMillis();
                            // Example: first launch at T gives forced refetches at about T+60 s,
                            // T+120 s and so on up to T+300 s, checked at five-second granularity;
                            // because nextRetryTime moves from its own previous value, ticks that
                            // were delayed catch up one refetch per tick.
                            if (shouldRetry && (retryCount < 5) && (nowTime >= nextRetryTime)) {         // 重试机制
                                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + shouldRetry + StringDecoder.decode("") + retryCount + StringDecoder.decode("") + nowTime + StringDecoder.decode("") + nextRetryTime);
                                retryCount++;
                                nextRetryTime += 1000 * 60;
                                fetchRemoteConfig(context, true);
                            }
                        }
                        sortAdQueue();
                        // Re-posting itself keeps the loop alive; handler is never set back to
                        // null in this class, so the loop runs for the life of the process.
                        handler.postDelayed(this, 1000 * 5);         // 5s
                    }
                }
            };
            handler.post(runnable);

        } catch (Exception exception) {
            AdEventTracker.logError(StringDecoder.decode(""));
            exception.printStackTrace();
        }
    }

    /**
     * For a forced reload the listener only logs, so refetching the config re-initializes the SDK
     * without starting a second refresh loop; the first initialization also registers the reward
     * video listener and then starts the loop.
     */
    private static SdkInitializationListener createInitListener(final Context context, final boolean forceReload) {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                if (forceReload) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                    try {
                        JDRewardManager.setLoadVideoListener();
                    } catch (Exception e) {
                        AdEventTracker.logError(StringDecoder.decode(""));
                    }

                    startRefreshLoop(context);
                }
            }
        };
    }

    /**
     * Builds the MoPub SDK configuration from the current ads on the handler thread. It walks
     * every instance of every ad, collecting the set of network types and, through
     * readNetworkField, the first key found for each network, and re-keys placement records by
     * placement name. It then adds a mediated configuration for each network whose keys were all
     * found and initializes the SDK. When there are no ads nothing is initialized.
     */
    public static void initSdk(final Context context, final boolean forceReload) {
        if (handler == null) {
            handler = new Handler();
        }
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                Map<java.lang.String, AdInfo> items = getAds();
                if ((items != null) && (items.size() > 0)) {
                    java.lang.String gmsKey = StringDecoder.decode("");
                    java.lang.String adcAppKey = StringDecoder.decode("");
                    java.lang.String adcZoneKey = StringDecoder.decode("");
                    java.lang.String iSKey = StringDecoder.decode("");
                    java.lang.String unityKey = StringDecoder.decode("");
                    java.lang.String applovinKey = StringDecoder.decode("");
                    java.lang.String byteKey = StringDecoder.decode("");
                    java.lang.String vungleKey = StringDecoder.decode("");
                    java.lang.String miKeyA = StringDecoder.decode("");
                    java.lang.String miKeyB = StringDecoder.decode("");
                    java.lang.String miKeyC = StringDecoder.decode("");
                    java.lang.String TopOnKey = StringDecoder.decode("");
                    java.lang.String TopOnAppKey = StringDecoder.decode("");
                    java.lang.String GdtKey = StringDecoder.decode("");
                    java.lang.String BaiduKey = StringDecoder.decode("");
                    java.lang.String TikTokKey = StringDecoder.decode("");
                    java.lang.String FyberKey = StringDecoder.decode("");
                    Set<java.lang.String> networkSet = new HashSet<>();
                    for (Map.Entry<java.lang.String, AdInfo> item : items.entrySet()) {
                        ArrayList<ResponseConfig> instances = item.getValue().getInstanceList();
                        if ((instances != null) && (instances.size() > 0)) {
                            for (ResponseConfig response : instances) {
                                JSONObject extras = response.getExtras();
                                java.lang.String networkType = StringDecoder.decode("");
                                try {
                                    // An instance whose extras lack the network type keeps the
                                    // fallback value, which is still added to the network set.
                                    networkType = extras.getString(StringDecoder.decode(""));
                                } catch (Exception exception) {
                                }
                                networkSet.add(networkType);
                                // readNetworkField keeps a value once it is non-empty, so the
                                // first instance of a network met in HashMap iteration order
                                // supplies that network's key.
                                gmsKey = readNetworkField(gmsKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                applovinKey = readNetworkField(applovinKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                adcAppKey = readNetworkField(adcAppKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                adcZoneKey = readNetworkField(adcZoneKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                iSKey = readNetworkField(iSKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                unityKey = readNetworkField(unityKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                vungleKey = readNetworkField(vungleKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                byteKey = readNetworkField(byteKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                miKeyA = readNetworkField(miKeyA, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                miKeyB = readNetworkField(miKeyB, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                miKeyC = readNetworkField(miKeyC, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                TopOnKey = readNetworkField(TopOnKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                TopOnAppKey = readNetworkField(TopOnAppKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                GdtKey = readNetworkField(GdtKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                BaiduKey = readNetworkField(BaiduKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                TikTokKey = readNetworkField(TikTokKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));
                                FyberKey = readNetworkField(FyberKey, extras, networkType, StringDecoder.decode(""), StringDecoder.decode(""));

                                try {
                                    // Records are looked up by instance id; when the extras lack
                                    // the placement name the JSONException is only printed and the
                                    // instance is skipped for this step.
                                    PlacementRecord curRecord = getPlacements().get(response.getId());
                                    java.lang.String placementName = ((java.lang.String) extras.get(StringDecoder.decode("")))
                                            .replace(StringDecoder.decode(""), StringDecoder.decode(""));
                                    if (curRecord != null) {
                                        getCachedPlacements().put(placementName, curRecord);
                                    } else {
                                        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + placementName + StringDecoder.decode("") + response.getId() + StringDecoder.decode(""));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    SdkConfiguration.Builder builder = new SdkConfiguration.Builder(StringDecoder.decode(""), networkSet);
                    if (gmsKey.length() > 0) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), gmsKey);
                        configMap.put(StringDecoder.decode(""), gmsKey);
                        if (testModeEnabled) {
                            configMap.put(
                                    DefaultAdapterClasses.resolveKey(
                                            StringDecoder.decode("") + "" + StringDecoder.decode("")),
                                    StringDecoder.decode(""));
                        }

                        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + testModeEnabled);
                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.GOOGLE_PLAY_SERVICES_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }

                    // Networks that need two or three keys are configured only when all of them
                    // were found.
                    if ((adcAppKey.length() > 0) && (adcZoneKey.length() > 0)) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), adcAppKey);
                        configMap.put(StringDecoder.decode(""), adcZoneKey);
                        configMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.AD_COLONY_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }
                    if (iSKey.length() > 0) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), iSKey);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.IRON_SOURCE_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }
                    if (unityKey.length() > 0) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), unityKey);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.UNITY_ADS_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }

                    if (vungleKey.length() > 0) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), vungleKey);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.VUNGLE_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }
                    if (applovinKey.length() > 0) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), applovinKey);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.APPLOVIN_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }
                    if ((miKeyA.length() > 0) && (miKeyB.length() > 0) && (miKeyC.length() > 0)) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), miKeyA);
                        configMap.put(StringDecoder.decode(""), miKeyB);
                        configMap.put(StringDecoder.decode(""), miKeyC);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.XIAOMI_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }
                    if ((TopOnKey.length() > 0) && (TopOnAppKey.length() > 0)) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), TopOnKey);
                        configMap.put(StringDecoder.decode(""), TopOnAppKey);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.MTG_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }
                    if (GdtKey.length() > 0) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), GdtKey);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.GDT_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }
                    if (BaiduKey.length() > 0) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), BaiduKey);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.BAIDU_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }
                    if (TikTokKey.length() > 0) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), TikTokKey);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.TIKTOK_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }
                    if (FyberKey.length() > 0) {
                        Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                        configMap.put(StringDecoder.decode(""), FyberKey);

                        builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.FYBER_ADAPTER_CONFIGURATION.mClassName, configMap);
                    }


                    // Kept in its own try so that a failure of the reflection below does not stop
                    // SDK initialization; the builder entry for this network has already been
                    // added by then.
                    try {
                        if (byteKey.length() > 0) {
                            Map<java.lang.String, java.lang.String> configMap = new HashMap<>();
                            configMap.put(StringDecoder.decode(""), byteKey);
                            builder.withMediatedNetworkConfiguration(DefaultAdapterClasses.BYTECODE_ADAPTER_CONFIGURATION.mClassName, configMap);

                            Class<?> keyClass = Class.forName(StringDecoder.decode(""));
                            Field keyField = keyClass.getField(StringDecoder.decode(""));
                            // Field.set on a static field ignores the object argument, so passing
                            // the class writes the key into the static field itself.
                            keyField.set(keyClass, byteKey);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e(StringDecoder.decode(""), gmsKey + StringDecoder.decode("") + unityKey);
                    // The listener from createInitListener decides whether the refresh loop is
                    // started after initialization.
                    MoPub.initializeSdk(context, builder.build(), createInitListener(context, forceReload));
                }
            }
        };
        handler.post(run);
    }

    /**
     * Returns curValue unchanged once it is non-empty. Otherwise, when the instance's network type
     * equals key, it parses a JSON string held in the extras and returns the named field, possibly
     * switching on test mode for one network. Any exception, such as a missing extras entry,
     * invalid JSON or a missing field, also returns curValue, so a bad instance never clears a key
     * already found.
     */
    public static java.lang.String readNetworkField(java.lang.String curValue, JSONObject extras, java.lang.String networkId, java.lang.String key, java.lang.String field) {
        try {
            if (curValue.length() > 0) {
                return curValue;
            }
            if ((curValue.length() == 0) && (networkId.equals(key))) {
                java.lang.String keyConfig = (java.lang.String) extras.get(StringDecoder.decode(""));
                JSONObject config = new JSONObject(keyConfig);
                if (networkId.equals(StringDecoder.decode("")) && config.has(StringDecoder.decode("")) && config.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                    testModeEnabled = true;
                }
                return config.getString(field);
            }
            return StringDecoder.decode("");
        } catch (Exception exception) {
            return curValue;
        }
    }

    /**
     * Returns false for a null context, no active network or any error; otherwise it reports
     * whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            try {
                if (connectivityManager == null) {
                    connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
                }
                NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
                if (ni != null) {
                    return ni.isAvailable();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                AdEventTracker.logError(StringDecoder.decode(""));
            }
        }
        return false;
    }

    public static Map<java.lang.String, AdInfo> getAds() {
        return ads;
    }

    public static java.lang.String getUserId() {
        return userId;
    }

    public static void setUserId(java.lang.String id) {
        userId = id;
    }

    /**
     * Tops up the load queue. needCount is maxLoadedAds minus the queue size; every ad whose retry
     * time has passed is grouped by priority in a TreeMap ordered highest first, the groups are
     * flattened in that order, and the first needCount ids are scheduled. Example: limit 5 and 3
     * queued give need 2; due ads a at priority 10 and b, c at 7 schedule a and one of b or c,
     * since ids within a priority come in HashSet order.
     */
    private static void refreshAds() {
        try {
            int curPendingCount = pendingAds.size();
            int needCount = maxLoadedAds - curPendingCount;
            if (needCount <= 0) {
                if (autoRefreshEnabled) {

                }
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            TreeMap<Integer, Set<java.lang.String>> prioMap = new TreeMap<>(new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    // Negating the natural comparison orders the TreeMap from highest to lowest
                    // priority.
                    return -o1.compareTo(o2);
                }
            });

            Map<java.lang.String, AdInfo> allAds = getAds();
            Set<Map.Entry<java.lang.String, AdInfo>> itemSet = allAds.entrySet();
            int adCount = 0;
            for (Map.Entry<java.lang.String, AdInfo> item : itemSet) {
                AdInfo info = item.getValue();
                // Ads already in the queue are not excluded, so they can take one of the slots;
                // scheduling them again only replaces their queue entry.
                if (info.isRetryDue(currentTimeMillis)) {
                    Integer prio = info.getPriority();
                    Set<java.lang.String> vec;
                    if (prioMap.containsKey(prio)) {
                        vec = prioMap.get(prio);
                        vec.add(info.getProviderName());
                    } else {
                        vec = new HashSet<>();
                        vec.add(info.getProviderName());
                    }
                    adCount++;
                    prioMap.put(prio, vec);
                }
            }
            if (adCount == 0) {
                return;
            }
            // Clamps the count so the index loop below stays inside idSet.
            if (adCount < needCount) {
                needCount = adCount;
            }
            ArrayList<java.lang.String> idSet = new ArrayList<>();
            Iterator iterator2 = prioMap.keySet().iterator();
            while (iterator2.hasNext()) {
                Object itemPrio = iterator2.next();
                Set<java.lang.String> ids = prioMap.get(itemPrio);
                for (java.lang.String itemId : ids) {
                    idSet.add(itemId);
                }
            }

            ArrayList<AdInfo> infoSet = new ArrayList<>();
            Map<java.lang.String, AdInfo> tmpAds = getAds();
            for (int i = 0; i < needCount; i++) {
                try {
                    AdInfo item = tmpAds.get(idSet.get(i));
                    infoSet.add(item);
                } catch (Exception e) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + i);
                }
            }
            if (infoSet.size() > 0) {
                for (AdInfo ad : infoSet) {
                    scheduleAdLoad(ad.getProviderName(), ad);
                }
            }
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
            e.printStackTrace();
        }
    }

    /**
     * Logs the whole ad list, ordered by priority from highest to lowest, as describe() strings,
     * but only when that list contains a description missing from the last logged list, so an
     * unchanged queue is not logged again on every five-second tick.
     */
    private static void sortAdQueue() {
        try {
            if (!autoRefreshEnabled) {
                return;
            }

            TreeMap<Integer, Set<java.lang.String>> prioMap = new TreeMap<>(new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return -o1.compareTo(o2);
                }
            });

            Map<java.lang.String, AdInfo> allAds = getAds();
            Set<Map.Entry<java.lang.String, AdInfo>> itemSet = allAds.entrySet();
            for (Map.Entry<java.lang.String, AdInfo> item : itemSet) {
                AdInfo info = item.getValue();
                Integer prio = info.getPriority();
                Set<java.lang.String> vec;
                if (prioMap.containsKey(prio)) {
                    vec = prioMap.get(prio);
                } else {
                    vec = new HashSet<>();
                }
                vec.add(info.getProviderName());
                prioMap.put(prio, vec);
            }

            Iterator iterator = prioMap.keySet().iterator();
            ArrayList<java.lang.String> idSet = new ArrayList<>();
            Map<java.lang.String, AdInfo> tmpAds = getAds();
            while (iterator.hasNext()) {
                Object itemPrio = iterator.next();
                Set<java.lang.String> ids = prioMap.get(itemPrio);
                for (java.lang.String itemId : ids) {
                    AdInfo info = tmpAds.get(itemId);
                    idSet.add(info.describe());
                }
            }
            // Compare idSet and the last logged queue, log the queue when it has new entries.
            Set<java.lang.String> curIdSet = new HashSet<>();
            curIdSet.addAll(idSet);

            // Adding and then removing lastReportedIds leaves only the new descriptions. Example:
            // last [A, B] and now [B, A] leave nothing and skip logging; now [A, B, C] leaves C
            // and logs all three. Entries that merely disappeared never trigger a log.
            curIdSet.addAll(lastReportedIds);
            curIdSet.removeAll(lastReportedIds);

            if (curIdSet.size() > 0) {
                AdEventTracker.logError(String.format(StringDecoder.decode(""), Integer.valueOf(maxLoadedAds), Integer.valueOf(pendingAds.size())));
                lastReportedIds = idSet;
                for (Object Id : lastReportedIds) {
                    AdEventTracker.logError(Id.toString());
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Requests the permissions listed by PermissionRequests under request code 0; when that list
     * is null it only logs.
     */
    public static void requestPermissions(final Context context) {
        java.lang.String[] permissions = PermissionRequests.getRequestedPermissions(context);
        Log.e(StringDecoder.decode(""), Arrays.toString(permissions));
        if (permissions != null) {
            PermissionRequests.createRequest(context, 0, permissions).execute(context, new PermissionCallback() {
                @Override
                public void onDenied() {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            });
        } else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Dispatches a queued ad to the loader for its type; ad ids with no AdInfo are logged, and
     * types that match none of the four are ignored.
     */
    private static void loadAdByType(Context context, java.lang.String ad_id) {
        try {
            AdInfo info = getAds().get(ad_id);
            if (info == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + ad_id);
                return;
            }
            java.lang.String type = info.getPlacement();
            if (type.equals(rewardedType)) {
                loadRewarded(ad_id);
            } else if (type.equals(interstitialType)) {
                loadInterstitial(context, ad_id);
            } else if (type.equals(bannerType)) {
                loadBanner(context, ad_id);
            } else if (type.equals(nativeType)) {
                loadNative(context, ad_id);
            }
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
        }
    }

    /**
     * A context that is not an Activity throws ClassCastException here; it is caught by
     * loadAdByType's handler.
     */
    private static void loadBanner(final Context context, final java.lang.String ad_id) {
        JDBannerManager.LoadBanner(ad_id, (Activity) context);
    }

    private static void loadInterstitial(final Context context, final java.lang.String ad_id) {
        try {
            JDInterstitalManager.LoadInterstitial(ad_id, (Activity) context);
        } catch (Exception exception) {
            AdEventTracker.logError(StringDecoder.decode(""));
        }
    }

    private static void loadNative(final Context context, final java.lang.String ad_id) {
        JDNativeManager.LoadNative(ad_id, (Activity) context);
    }

    private static void loadRewarded(final java.lang.String ad_id) {
        try {
            JDRewardManager.ManagerLoadRewardedVideo(ad_id);
        } catch (Exception exception) {
            AdEventTracker.logError(StringDecoder.decode(""));
        }
    }

    /**
     * Fallback path used when a fetch fails or yields no ads: it parses the local config or the
     * saved response, initializes the SDK and reports success with the given reason when ads are
     * found, or reports failure and schedules a fresh fetch ten seconds later. Together with
     * fetchRemoteConfig this keeps retrying every ten seconds for as long as no source yields ads.
     */
    public static void applyConfigAndInit(Context context, java.lang.String reason) {
        try {
            ads = useLocalConfig ? parseConfigString(configJson, false) : loadSavedAds();
            if ((ads != null) && (ads.size() > 0)) {
                initSdk(context, false);
                AdEventTracker.reportBooleanEvent(reason, true);
            } else {
                AdEventTracker.reportBooleanEvent(reason, false);
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchRemoteConfig(context, false);
                    }
                }, 1000 * 10);
            }
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
            e.printStackTrace();
        }
    }

    /**
     * The saved response is stored under prefsName plus the session id, so a different session id
     * finds no saved config and returns whatever parseConfigString gives for the fallback text.
     */
    private static Map<java.lang.String, AdInfo> loadSavedAds() {
        Map<java.lang.String, AdInfo> savedAds = new HashMap<>();
        try {
            java.lang.String saved = getPrefString(prefsName + AdEventTracker.getSessionId(), StringDecoder.decode(""));
            savedAds = parseConfigString(saved, false);
            if ((savedAds == null) || (savedAds.size() <= 0)) {
                AdEventTracker.logError(StringDecoder.decode(""));
            }
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
            e.printStackTrace();
        }
        return savedAds;
    }

    /**
     * apply() writes the value asynchronously; failures, such as preferences that were never
     * opened, are only logged.
     */
    private static void savePref(java.lang.String id, java.lang.String ad_id) {
        try {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString(id, ad_id);
            editor.apply();
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
            e.printStackTrace();
        }
    }

    /**
     * Requests the ad config from the server. The query carries channel, package, version code,
     * session id, a timestamp and, when set, user and source, all passed through
     * SignatureUtils.signMap before serialization; the base URL depends on whether the API level
     * is at least 23 and is followed by a path built from the user id. The initial fetch falls
     * back to applyConfigAndInit on any failure, while a forced refetch only logs, leaving the
     * current ads in place.
     */
    private static void fetchRemoteConfig(final Context context, final boolean forceReload) {
        try {
            AdEventTracker.logDebug(StringDecoder.decode(""));
            Map<java.lang.String, java.lang.String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), AdEventTracker.appChannel);
            params.put(StringDecoder.decode(""), AdEventTracker.packageName);
            params.put(StringDecoder.decode(""), AdEventTracker.getVersionCode(context));
            params.put(StringDecoder.decode(""), AdEventTracker.getSessionId());
            params.put(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if ((AdEventTracker.userId != null) && (AdEventTracker.userId.length() != 0)) {
                params.put(StringDecoder.decode(""), AdEventTracker.userId);
            }
            if ((AdEventTracker.sourceName != null) && (AdEventTracker.sourceName.length() != 0)) {
                params.put(StringDecoder.decode(""), AdEventTracker.sourceName);
            }
            SignatureUtils.signMap(params);
            StringDecoder.decode("");
            java.lang.String pathSuffix = getUserId() + StringDecoder.decode("");
            java.lang.String configUrl;
            if (Build.VERSION.SDK_INT >= 23) {
                configUrl = StringDecoder.decode("");
            } else {
                configUrl = StringDecoder.decode("");
            }
            configUrl += pathSuffix;


            java.lang.String param = StringDecoder.decode("");
            // Each entry is written as separator, key, joiner and value; substring(1) then removes
            // the first character, which is the leading separator when that separator is one
            // character. Six entries are always present, so param is never left without entries.
            for (Map.Entry<java.lang.String, java.lang.String> item : params.entrySet()) {
                param += StringDecoder.decode("") + item.getKey() + StringDecoder.decode("") + item.getValue();
            }
            configUrl += StringDecoder.decode("") + param.substring(1);
            AdEventTracker.logError(StringDecoder.decode("") + configUrl);

            // A JsonObjectRequest with a null body is sent by Volley as a GET request.
            final JsonObjectRequest postRequest = new JsonObjectRequest(configUrl, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A null response is handled like a failed initial fetch, even
                                // when this is a forced refetch.
                                if (response == null) {
                                    applyConfigAndInit(context, StringDecoder.decode(""));
                                    return;
                                }

                                AdEventTracker.logLong(response.toString());

                                // A forced refetch whose full response text equals the last one is
                                // ignored, so an unchanged config does not rebuild the ads or
                                // re-initialize the SDK.
                                if (forceReload) {
                                    java.lang.String curResponse = response.toString();
                                    if (curResponse.equals(lastResponse)) {
                                        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                                        return;
                                    } else {
                                        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                                    }
                                }
                                lastResponse = response.toString();
                                if (useLocalConfig) {
                                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                                    ads = parseConfigString(configJson, forceReload);
                                } else {
                                    ads = parseConfig(response, forceReload);
                                }
                                if (permissionRequestEnabled) {
                                    requestPermissions(context);
                                }
                                if ((ads != null) && (ads.size() > 0)) {
                                    initSdk(context, forceReload);
                                    AdEventTracker.reportState();
                                    // Saved under the session key so that loadSavedAds can rebuild
                                    // the ads if a later initial fetch fails.
                                    savePref(prefsName + AdEventTracker.getSessionId(), response.toString());
                                } else {
                                    if (forceReload) {
                                        AdEventTracker.logError(StringDecoder.decode(""));
                                    } else {
                                        // Only the initial fetch falls back when parsing yields no
                                        // ads; the response text is appended to the reported
                                        // reason.
                                        applyConfigAndInit(context, StringDecoder.decode("") + response.toString());
                                    }
                                }
                            } catch (Exception exception) {
                                if (forceReload) {
                                    AdEventTracker.logError(StringDecoder.decode(""));
                                } else {
                                    exception.printStackTrace();
                                    AdEventTracker.logError(StringDecoder.decode(""));
                                    applyConfigAndInit(context, StringDecoder.decode("") + exception.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (forceReload) {
                        AdEventTracker.logError(StringDecoder.decode(""));
                    } else {
                        AdEventTracker.logError(StringDecoder.decode(""));
                        applyConfigAndInit(context, StringDecoder.decode("") + error.getMessage());
                    }
                }
            });
            requestQueue.add(postRequest);
        } catch (Exception exception) {
            if (forceReload) {
                AdEventTracker.logError(StringDecoder.decode(""));
            } else {
                AdEventTracker.logError(StringDecoder.decode(""));
                applyConfigAndInit(context, StringDecoder.decode("") + exception.getMessage());
            }
        }
    }

    /**
     * Returns null for null or empty input; otherwise it parses the text, or the bundled
     * configJson instead when useLocalConfig is set. Invalid JSON throws to the caller, whose own
     * try handles it.
     */
    private static Map<java.lang.String, AdInfo> parseConfigString(java.lang.String info, boolean forceReload) throws Exception {
        Map ret = null;
        if ((info == null) || (info.length() == 0)) {

        } else {
            AdEventTracker.logError(StringDecoder.decode("") + info);
            JSONObject obj = useLocalConfig ? new JSONObject(configJson) : new JSONObject(info);
            ret = parseConfig(obj, forceReload);
        }
        return ret;
    }


    /**
     * Parses a full config response into a fresh ad map, returning it empty when the response's
     * success flag is false. Along the way it overwrites static settings, placement records,
     * groups and blocked ids, and finally hands the extras to the MoPub online params listener. An
     * exception stops parsing part way: the ads gathered so far are still returned and the statics
     * assigned so far keep their new values.
     */
    private static Map<java.lang.String, AdInfo> parseConfig(JSONObject fullConfig, boolean refresh) {
        HashMap<java.lang.String, AdInfo> ads = new HashMap<>();
        try {
            if (!fullConfig.getBoolean(StringDecoder.decode(""))) {
                AdEventTracker.logError(StringDecoder.decode(""));
                return ads;
            }
            JSONObject config = fullConfig.getJSONObject(StringDecoder.decode(""));
            serverVersion = config.getString(StringDecoder.decode(""));
            configUrl = config.getString(StringDecoder.decode(""));
            lastUpdated = config.getString(StringDecoder.decode(""));
            JSONObject cache = config.getJSONObject(StringDecoder.decode(""));
            maxLoadedAds = cache.getInt(StringDecoder.decode(""));
            requestTimeout = cache.getInt(StringDecoder.decode(""));
            AdEventTracker.logError(StringDecoder.decode("") + requestTimeout);

            JSONObject adSetting = config.getJSONObject(StringDecoder.decode(""));
            if (adSetting.has(StringDecoder.decode(""))) {
                maxRequests = adSetting.getInt(StringDecoder.decode(""));
            }
            if (timingEnabled) {
                if (adSetting.has(StringDecoder.decode(""))) {
                    bannerTimeout = adSetting.getInt(StringDecoder.decode(""));
                    // Seconds to milliseconds: a configured 30 becomes 30000.
                    bannerTimeout = bannerTimeout * 1000L;
                }
                if (adSetting.has(StringDecoder.decode(""))) {
                    interstitialTimeout = adSetting.getInt(StringDecoder.decode(""));
                    interstitialTimeout = interstitialTimeout * 1000L;
                }
                if (adSetting.has(StringDecoder.decode(""))) {
                    maxCacheSize = adSetting.getInt(StringDecoder.decode(""));
                }
                if (adSetting.has(StringDecoder.decode(""))) {
                    maxRetryCount = adSetting.getInt(StringDecoder.decode(""));
                }
            }
            // The selection mode decides how selectBestAdId ranks loaded ads, and one mode also
            // reads its price bonus here.
            selectionMode = adSetting.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
            if (selectionMode.equals(StringDecoder.decode(""))) {
                weightBonus = adSetting.getJSONObject(StringDecoder.decode("")).getInt(StringDecoder.decode(""));
            }
            JSONObject placement = config.optJSONObject(StringDecoder.decode(""));
            if (placement != null) {
                Iterator iterator = placement.keys();
                while (iterator.hasNext()) {
                    java.lang.String itemKey = (java.lang.String) iterator.next();
                    JSONObject itemValue = placement.optJSONObject(itemKey);
                    long interstitialTime = 0;
                    // Each record's times are configured in seconds and stored in milliseconds; a
                    // value of 30 gives 30000.
                    interstitialTime = itemValue.getInt(StringDecoder.decode("")) * 1000;
                    int interstitialCount = itemValue.getInt(StringDecoder.decode(""));
                    long rewardTime = itemValue.getInt(StringDecoder.decode("")) * 1000;
                    int rewardCount = itemValue.getInt(StringDecoder.decode(""));
                    long interval = 0;
                    // Interval and duration are optional and stay 0 when absent.
                    if (itemValue.has(StringDecoder.decode(""))) {
                        interval = itemValue.getInt(StringDecoder.decode("")) * 1000;
                    }
                    long duration = 0;
                    if (itemValue.has(StringDecoder.decode(""))) {
                        duration = itemValue.getInt(StringDecoder.decode("")) * 1000;
                    }
                    PlacementRecord record = new PlacementRecord(itemKey, interstitialTime, interstitialCount, rewardTime, rewardCount, interval, duration);
                    placements.put(itemKey, record);
                }
            }

            JSONObject providers = config.getJSONObject(StringDecoder.decode(""));
            // A refresh parse starts groups, placement-to-group keys and blocked ids from empty so
            // stale entries vanish; the initial parse adds to the existing maps, and placements is
            // not reset in either case.
            if (refresh) {
                adGroups = new HashMap<>();
                adGroupByPlacement = new HashMap<>();
                blockedIds = new HashSet<>();
            }
            JSONObject item;
            JSONObject adObj;
            // Each of the four provider sections is parsed the same way: its ads into groups, its
            // placement-to-group keys, and its blocked ids. A missing section is skipped; a
            // present section lacking its ad object throws and ends parsing.
            if (providers.has(StringDecoder.decode(""))) {
                item = providers.getJSONObject(StringDecoder.decode(""));

                adObj = item.getJSONObject(StringDecoder.decode(""));
                parseAdGroups(adObj, StringDecoder.decode(""), requestTimeout, ads);
                parsePlacementKeys(item);
                parseGroups(item);
            }
            if (providers.has(StringDecoder.decode(""))) {
                item = providers.getJSONObject(StringDecoder.decode(""));
                adObj = item.getJSONObject(StringDecoder.decode(""));
                parseAdGroups(adObj, StringDecoder.decode(""), requestTimeout, ads);
                parsePlacementKeys(item);
                parseGroups(item);
            }

            if (providers.has(StringDecoder.decode(""))) {
                item = providers.getJSONObject(StringDecoder.decode(""));
                adObj = item.getJSONObject(StringDecoder.decode(""));
                parseAdGroups(adObj, StringDecoder.decode(""), requestTimeout, ads);
                parsePlacementKeys(item);
                parseGroups(item);
            }

            if (providers.has(StringDecoder.decode(""))) {
                item = providers.getJSONObject(StringDecoder.decode(""));
                adObj = item.getJSONObject(StringDecoder.decode(""));
                parseAdGroups(adObj, StringDecoder.decode(""), requestTimeout, ads);
                parsePlacementKeys(item);
                parseGroups(item);
            }
            Map<java.lang.String, java.lang.String> extras = new HashMap<>();
            // A missing extras object throws, so the ads are still returned but the online params
            // listener is not called.
            JSONObject extObj = config.getJSONObject(StringDecoder.decode(""));
            for (Iterator iterator = extObj.keys(); iterator.hasNext(); ) {
                java.lang.String extKey = (java.lang.String) iterator.next();
                java.lang.String value = extObj.getString(extKey);

                extras.put(extKey, value);
            }
            AdEventTracker.logLong(StringDecoder.decode("") + extras.toString());
            if (MoPub.getInGameOnlineParamsListener() != null) {
                MoPub.getInGameOnlineParamsListener().onlineParamsUpdate(extras);
            }
        } catch (Exception exception) {
            AdEventTracker.logError(StringDecoder.decode(""));
            exception.printStackTrace();
        }
        return ads;
    }

    /**
     * Copies each placement-to-group mapping of a provider section; a missing section or bad value
     * is swallowed and leaves the map as it was.
     */
    private static void parsePlacementKeys(JSONObject providers) throws JSONException {
        try {
            JSONObject placements = providers.getJSONObject(StringDecoder.decode(""));
            for (Iterator iterator = placements.keys(); iterator.hasNext(); ) {
                java.lang.String key = (java.lang.String) iterator.next();
                java.lang.String value = placements.getString(key);
                adGroupByPlacement.put(key, value);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Adds every id of the section's blocked array to blockedIds; a section without that array
     * changes nothing.
     */
    private static void parseGroups(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has(StringDecoder.decode(""))) {
            JSONArray blocked = jsonObject.getJSONArray(StringDecoder.decode(""));
            if (blocked != null) {
                try {
                    if (blocked.length() > 0) {
                        for (int i = 0; i < blocked.length(); i++) {
                            java.lang.String blockedId = blocked.getString(i);
                            blockedIds.add(blockedId);
                        }

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * For each group key, turns every item of its array into an idle AdInfo with its priority and
     * the shared load time, and registers its id in the group set, in pendingAdIds and in the ad
     * map. Items that fail to parse are skipped silently; a group whose array is empty gets no
     * entry. An id repeated across groups keeps only its last AdInfo in the map but stays listed
     * in every group.
     */
    private static void parseAdGroups(JSONObject jsonObject, final java.lang.String adGroupId, long loadTime, HashMap<java.lang.String,
            AdInfo> ads) throws JSONException {
        for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
            java.lang.String groupKey = (java.lang.String) iterator.next();
            JSONArray items = jsonObject.getJSONObject(groupKey).getJSONArray(StringDecoder.decode(""));

            int itemCount = items.length();
            if (itemCount > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                Set<java.lang.String> vec = new HashSet<>();
                for (int i = 0; i < itemCount; i++) {
                    try {
                        JSONObject jsonItem = items.getJSONObject(i);
                        int prio = jsonItem.getInt(StringDecoder.decode(""));
                        AdInfo item = new AdInfo(jsonItem, adGroupId, prio, loadTime, JDAdStatus.AD_STATUS_IDLE, currentTimeMillis);
                        vec.add(item.getProviderName());
                        pendingAdIds.add(item.getProviderName());
                        ads.put(item.getProviderName(), item);
                    } catch (Exception e) {

                    }
                }
                adGroups.put(groupKey, vec);
            }
        }
    }

    /**
     * Two-step lookup from placement to group key to ad ids; any missing link gives a new empty
     * set. A found set is the one stored in adGroups itself, so callers that remove ids must copy
     * it first.
     */
    public static Set<java.lang.String> getAdGroupIds(java.lang.String groupId) {
        Set<java.lang.String> result = new HashSet<>();
        if ((adGroupByPlacement != null) && (adGroupByPlacement.size() > 0)) {
            if (adGroupByPlacement.containsKey(groupId)) {
                java.lang.String groupKey = adGroupByPlacement.get(groupId);
                if ((adGroups != null) && (adGroups.size() > 0) && (adGroups.containsKey(groupKey))) {
                    result = adGroups.get(groupKey);
                }
            }
        }

        return result;
    }

    // Picks a loaded ad of the placement's ad group, preferring the highest price and skipping ads out of frequency.
    public static java.lang.String selectBestAdId(java.lang.String placement, java.lang.String adType) {
        java.lang.String adId;
        Map<java.lang.String, Double> pricePairs;
        double maxPrice;

        try {
            // A missing placement is only logged; the lookup below then falls back to the default
            // placement for the ad type.
            if (placement == null || placement.length() == 0) {
                AdEventTracker.logError(StringDecoder.decode("") + adType);
            }
            adId = StringDecoder.decode("");
            try {
                Set<java.lang.String> ids = getAdGroupIds(placement);
                if (ids.size() == 0) {
                    if (adType.equals(interstitialType)) {
                        placement = interstitialPlacement;
                        ids = getAdGroupIds(placement);
                    } else if (adType.equals(rewardedType)) {
                        placement = rewardedPlacement;
                        ids = getAdGroupIds(placement);
                    } else if (adType.equals(nativeType)) {
                        placement = nativePlacement;
                        ids = getAdGroupIds(placement);
                    } else {
                        AdEventTracker.logError(StringDecoder.decode("") + adType);
                    }
                }

                // Copy so that the frequency checks below can drop ids without changing the stored
                // group.
                Set<java.lang.String> validIds = new HashSet<java.lang.String>(ids);
                if (ids.size() > 0) {
                    RequestParams item;
                    PlacementRecord record;
                    // Frequency checks apply only to interstitial and rewarded ads, and only to
                    // ids with both a network entry and a placement record; other ids stay valid.
                    // Example: a count limit of 3 with a stored counter of 3 drops the id, as does
                    // an interval of 30000 when the last show was 10000 ms ago.
                    for (java.lang.String id : ids) {
                        if (adType.equals(interstitialType)) {
                            item = getNetworks().get(id);
                            if (item == null) {
                                continue;
                            }
                            record = getPlacements().get(item.getValue());
                            if (record == null) {
                                continue;
                            }
                            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + record);
                            // The counter key is built by buildAdKey from a fixed label and the
                            // network value, so the count covers only the current date suffix.
                            int count = AdManager.getIntPref(StringDecoder.decode(""), item.getValue());
                            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + item.getValue() + StringDecoder.decode("") + count);
                            if (count >= record.getInterstitialCount()) {
                                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + id + StringDecoder.decode(""));
                                validIds.remove(id);
                            }

                            long time = System.currentTimeMillis();
                            long lastTime = record.getLastInterstitialTime();
                            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + item.getValue() + StringDecoder.decode("") + lastTime + StringDecoder.decode("") + time);

                            if (time - lastTime < record.getInterstitialInterval()) {
                                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + id + StringDecoder.decode(""));
                                validIds.remove(id);
                            }
                        } else if (adType.equals(rewardedType)) {
                            item = getNetworks().get(id);
                            if (item == null) {
                                continue;
                            }
                            record = getPlacements().get(item.getValue());
                            if (record == null) {
                                continue;
                            }
                            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + record);
                            int count = AdManager.getIntPref(StringDecoder.decode(""), item.getValue());
                            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + item.getValue() + StringDecoder.decode("") + count);
                            if (count >= record.getRewardedCount()) {
                                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + id + StringDecoder.decode(""));
                                validIds.remove(id);
                            }

                            long time = System.currentTimeMillis();
                            long lastTime = record.getLastRewardedTime();
                            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + item.getValue() + StringDecoder.decode("") + lastTime + StringDecoder.decode("") + time);

                            if (time - lastTime < record.getRewardedInterval()) {
                                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + id + StringDecoder.decode(""));
                                validIds.remove(id);
                            }
                        }
                    }
                }

                AdEventTracker.logDebug(StringDecoder.decode("") + validIds + StringDecoder.decode("") + ids);
                pricePairs = new HashMap<>();
                // Starting at -10 lets any ad priced above -10 become the current best.
                maxPrice = -10;
                java.lang.String networkType;

                Map<java.lang.String, AdInfo> ads = getAds();
                for (java.lang.String id : validIds) {
                    AdInfo item = ads.get(id);
                    if (item != null) {
                        // Only ads whose load has succeeded are ranked; in the second mode the
                        // stored value includes weightBonus while the best choice still compares
                        // raw prices.
                        if (item.getStatus() == JDAdStatus.AD_STATUS_LOAD_SUCCESS) {
                            //已经加载的再排序
                            if (selectionMode.equals(StringDecoder.decode(""))) {
                                double price = item.getSelectedPrice();
                                networkType = item.getProviderName();
                                pricePairs.put(id, price);
                                if (price > maxPrice) {
                                    maxPrice = price;
                                    adId = networkType;
                                }
                            } else if (selectionMode.equals(StringDecoder.decode(""))) {
                                double price = item.getSelectedPrice();
                                networkType = item.getProviderName();
                                pricePairs.put(id, weightBonus + price);
                                if (price > maxPrice) {
                                    maxPrice = price;
                                    adId = networkType;
                                }
                            }
                        }
                    } else {
                        AdEventTracker.logError(StringDecoder.decode("") + id + StringDecoder.decode(""));
                    }
                }
            } catch (Exception e) {
                AdEventTracker.logError(StringDecoder.decode(""));
                // A failure inside the ranking returns the best id found up to that point.
                return adId;
            }
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
            e.printStackTrace();
            return StringDecoder.decode("");
        }

        try {
            if (debugLogging) {
                AdEventTracker.logError(String.format(StringDecoder.decode(""), selectionMode));
                for (Map.Entry<java.lang.String, Double> entry : pricePairs.entrySet()) {
                    AdEventTracker.logError(String.format(StringDecoder.decode(""), entry.getKey(), entry.getValue().toString()));
                }
            }
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
        }
        try {
            // Tie-break: collects every id whose stored value exceeds maxPrice and picks one at
            // random. When the values are raw prices none can exceed the maximum and adId is
            // returned; when they include weightBonus, every loaded ad within the bonus of the top
            // price qualifies. Example: bonus 5 and prices 10, 7 and 3 store 15, 12 and 8, so the
            // two ads priced 10 and 7 share the random pick.
            if (selectionMode.equals(StringDecoder.decode("")) && pricePairs.size() > 0) {
                // With a single ranked ad there is nothing to break a tie between.
                if (pricePairs.size() == 1) {
                    return adId;
                }
                ArrayList<java.lang.String> similarPrices = new ArrayList<>();
                for (Map.Entry<java.lang.String, Double> entry : pricePairs.entrySet()) {
                    if (entry.getValue() > maxPrice) {
                        similarPrices.add(entry.getKey());
                        if (debugLogging) {
                            AdEventTracker.logError(StringDecoder.decode("") + entry.getKey() + StringDecoder.decode("") + entry.getValue());
                        }
                    }
                }

                int count = similarPrices.size();
                // With one or no ids above maxPrice, the highest-priced ad found above is
                // returned.
                if (count > 1) {
                    java.util.Random random = new Random();
                    int randIndex = random.nextInt(count);
                    if (debugLogging) {
                        AdEventTracker.logError(StringDecoder.decode("") + count + StringDecoder.decode("") + randIndex);
                    }
                    return similarPrices.get(randIndex);
                }
            }
            return adId;
        } catch (Exception e) {
            AdEventTracker.logError(StringDecoder.decode(""));
            return adId;
        }
    }
}
