/*
 * Turns ad lifecycle callbacks (loading, batch, loaded, failed, ready, shown, clicked, closed)
 * into named events, each with a parameter map, and hands them to dispatchEvent. Static maps keyed
 * by ad unit id hold the state for each unit: ad type, game entry name, load start time, ready
 * flag and a request counter, plus JSON queues keyed by name. reportAdLoading seeds that state so
 * later reports for the same unit can add elapsed time, count and name. buildBaseParams supplies
 * the shared fields, and each report adds network and event labels, click-URL fragments, server
 * extras and AdManager prices. configure should run before reporting so version, signature hash
 * and context are set, and dispatchEvent sends to LogManager while loaded is false and to
 * eventListener otherwise.
 */
package com.galvono;

import static com.util.strings.Strings.decrypt;

import com.mopub.common.ClientMetadata;
import com.mopub.common.DefaultAdapterClasses;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubError;
import com.mopub.network.AdResponse;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.base.log.LogManager;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so the class acts as one tracker for the whole process. Every ad unit
 * and every caller shares the maps below.
 */
public class AdEventTracker {
    /**
     * Gates only logError and logDebug; the many direct Log.i and Log.e calls in this class log
     * whatever this flag holds.
     */
    public static boolean loggingEnabled = true;    // true
    public static Context appContext;
    /**
     * Overwritten by configure and initReflectiveTracker with the package versionName, and sent in
     * every base parameter map.
     */
    public static String appVersion = decrypt("");
    /**
     * Set by configure through getVersionCode, so it holds the integer versionCode converted to a
     * String.
     */
    public static String appVersionCode = decrypt("");
    /**
     * Hex digest of the app's first signing certificate, written by computeSignatureHash. It holds
     * that method's fallback string when the lookup or hashing throws.
     */
    public static String signatureHash = decrypt("");
    public static String packageName;
    /**
     * Boxed flag read by initialize so that AdManager.init is attempted at most once per process.
     */
    public static Boolean initialized = false;
    public static String deviceId = decrypt("");
    /**
     * Sent unchanged in every base parameter map and returned by getSessionId; no method in this
     * class assigns it after this initializer.
     */
    public static String sessionId = "";
    /**
     * Read through getSequence into the base parameters; no method in this class changes it, so it
     * stays 0 here.
     */
    public static int sequence = 0;
    /**
     * Replaced by configure only when a non-empty source is given, and directly by setSourceName
     * and updateSourceName.
     */
    public static String sourceName = decrypt("");
    /**
     * Added to the base parameters only when non-null and non-empty, so clearing it removes the
     * field from later events.
     */
    public static String userId = decrypt("");
    /**
     * Set by configure; initWithChannel passes channel and subChannel joined by a separator.
     */
    public static String appChannel;
    public static String logTag = decrypt("");
    static String sdkVersion = decrypt("");
    /**
     * Incremented once per reportAdLoading call and sent, together with a duration, by the
     * one-time event in reportTimingOnce.
     */
    public static long loadCount = 0;
    /**
     * Set after the first timing event is sent, so reportTimingOnce runs its body at most once per
     * process.
     */
    private static boolean timingReported;

    // Storage maps
    public static HashMap<String, String> valueStore = new HashMap<String, String>();
    /**
     * Maps ad unit id to the game entry name given at load time. Loaded, batch and failure reports
     * read it, and queueEventForAd uses it to pick a queue.
     */
    static HashMap<String, String> nameIndex = new HashMap<String, String>();
    /**
     * Maps ad unit id to the wall-clock millisecond time of the latest load request, the base for
     * getElapsedSinceLoad.
     */
    static HashMap<String, Long> loadStartTimes = new HashMap<String, Long>();
    /**
     * Maps ad unit id to its ready state: false on loading, true on ready, read and then reset to
     * false on close.
     */
    static HashMap<String, Boolean> readyFlags = new HashMap<String, Boolean>();
    /**
     * Maps ad unit id to the number of incrementClickCount calls since the last load request.
     * countAdRequest is the only caller in this class, and it counts one per AdResponse.
     */
    static HashMap<String, Integer> clickCounts = new HashMap<String, Integer>();
    /**
     * Maps a name (the game entry name in queueEventForAd) to a JSONArray of notifications.
     * queueEvent appends to these arrays, and the loaded and failure reports attach them.
     */
    public static HashMap<String, JSONArray> eventQueues = new HashMap<String, JSONArray>();

    // Type constants
    public static final String rewardedType = AdManager.rewardedType;
    /**
     * These mirror AdManager's type strings, so adType comparisons here match the values AdManager
     * uses.
     */
    public static final String interstitialType = AdManager.interstitialType;
    public static final String bannerType = AdManager.bannerType;
    public static final String nativeType = AdManager.nativeType;

    // Reflection helpers
    public static Method handleMethod;
    public static Method invokeMethod;
    /**
     * Looked up once by initReflectiveTracker and cached, so later calls skip Class.forName.
     */
    public static Class trackerClass;
    public static Class eventClass;

    // Delegate and listener
    public static MoPub.AdsEventInterface eventListener;
    /**
     * Chooses the route in dispatchEvent: false sends through LogManager, true sends to
     * eventListener. initReflectiveTracker resets it to false.
     */
    public static boolean loaded;

    public static int getSequence() {

        return sequence;
    }

    // Initialization
    public static void initialize(Context context) {
        if (!initialized) {
            // The flag is set before AdManager.init runs. A thrown init is therefore logged and
            // not retried by later calls.
            initialized = true;
            try {
                AdManager.init(context);
            } catch (Exception ex) {
                logError(decrypt(""));
                ex.printStackTrace();
            }
        }
    }

    /**
     * configure runs first so that appContext, version and signature fields are filled before
     * AdManager.init sees the context.
     */
    public static void init(Context context, String source, String channel) {
        Log.i(decrypt(""), decrypt(""));
        configure(context, source, channel);
        initialize(context);
    }

    public static void initWithChannel(Context context, String source, String channel, String subChannel) {
        try {
            // The channel sent is channel, a separator from decrypt and subChannel concatenated.
            // Unlike init, any exception here is logged instead of propagating.
            configure(context, source, channel + decrypt("") + subChannel);
            initialize(context);
        } catch (Exception ex) {
            Log.e(logTag, decrypt(""));
            ex.printStackTrace();
        }
    }

    // Logging
    public static void logError(String message) {
        try {
            // Writes only when loggingEnabled is set; the catch keeps a logging failure from
            // reaching the caller.
            if (loggingEnabled) Log.e(logTag, message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void logDebug(String message) {
        try {
            if (loggingEnabled) Log.i(logTag, message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Logs the message line by line, splitting lines longer than 4000 characters
    public static void logLong(String message) {
        try {
            // Walks the message one newline-delimited line at a time and cuts any line into chunks
            // of at most 4000 characters. For a 9000-character message with no newline, the chunks
            // are [0,4000), [4000,8000) and [8000,9000); start then becomes 9001 and the outer
            // loop ends.
            int start = 0;
            int length = message.length();
            while (start < length) {
                // The newline itself is never logged: the chunk stops before it and start jumps
                // past it.
                int lineEnd = message.indexOf('\n', start);
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                while (true) {
                    int end = Math.min(lineEnd, start + 4000);
                    logDebug(message.substring(start, end));
                    if (end >= lineEnd) {
                        // Adding 1 steps over the newline that ended this line, so the next chunk
                        // begins on the following line.
                        start = end + 1;
                        break;
                    }
                    // The line has not ended yet, so the next chunk resumes exactly where this one
                    // stopped without skipping a character.
                    start = end;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Value storage
    public static void rememberValue(String key, String value) {
        // Recreates the map if it was set to null, so a put never fails on a missing map.
        if (valueStore == null) valueStore = new HashMap<String, String>();
        valueStore.put(key, value);
    }

    public static String getRememberedValue(String key) {
        String fallback = decrypt("");
        try {
            // An unknown key yields null from HashMap.get; the fallback is used only if the lookup
            // throws.
            return valueStore.get(key);
        } catch (Exception ex) {
            return fallback;
        }
    }

    public static void rememberName(String key, String name) {
        if (nameIndex == null) nameIndex = new HashMap<String, String>();
        nameIndex.put(key, name);
    }

    public static void markLoadStart(String key) {
        if (loadStartTimes == null) loadStartTimes = new HashMap<String, Long>();
        // Overwrites any earlier time, so elapsed time is measured from the most recent load
        // request for this unit.
        loadStartTimes.put(key, System.currentTimeMillis());
    }

    public static void setReadyFlag(String key, Boolean ready) {
        if (readyFlags == null) readyFlags = new HashMap<String, Boolean>();
        readyFlags.put(key, ready);
    }

    public static Boolean getReadyFlag(String key) {
        Boolean fallback = false;
        try {
            // A key that was never set yields null rather than the false fallback; reportAdClosed
            // passes that null into its parameters.
            return readyFlags.get(key);
        } catch (Exception ex) {
            return fallback;
        }
    }

    public static void clearClickCount(String key) {
        try {
            // Returns quietly when the map was never created, since there is then nothing to
            // clear.
            if (clickCounts == null) return;
            clickCounts.remove(key);
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static int getClickCount(String key) {
        // Yields 0 when the map is missing, the key is unknown, or the lookup throws; otherwise
        // the stored count.
        Integer count = 0;
        try {
            if (clickCounts != null) {
                Integer storedCount = clickCounts.get(key);
                if (storedCount == null) return 0;
                count = storedCount;
            } else {
                Log.i(logTag, decrypt(""));
            }
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
        return count;
    }

    public static Long getElapsedSinceLoad(String key) {
        try {
            // Computes now minus the stored start time, for example 3500 - 1000 = 2500 ms. With no
            // recorded start, unboxing the null start throws and the catch returns 0.
            Long nowMs = System.currentTimeMillis();
            Long startMs = loadStartTimes.get(key);
            return nowMs - startMs;
        } catch (Exception ex) {
            return Long.valueOf(0L);
        }
    }

    public static String getRememberedName(String key) {
        try {
            // Creates the map on first use, so a name lookup before any load returns null instead
            // of throwing.
            if (nameIndex == null) nameIndex = new HashMap<String, String>();
            return nameIndex.get(key);
        } catch (Exception ex) {
            Log.e(logTag, decrypt(""));
            ex.printStackTrace();
            return decrypt("");
        }
    }

    // Classification
    public static String classifyAdNetwork(String networkType) {
        // Lower-cases the input and tests a fixed series of substrings in order; the first hit
        // returns its mapped name, and no hit returns the initial value. A hit needs index > 0, so
        // a substring found at position 0 does not count.
        String mappedNetwork = decrypt("");
        // A null networkType throws here, and this method has no catch, so the exception reaches
        // the caller.
        String cmp = networkType.toLowerCase();
        int index = 0;

        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = cmp.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        // These last two checks search networkType rather than cmp, so they are case-sensitive.
        index = networkType.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        index = networkType.indexOf(decrypt(""));
        if (index > 0) {
            mappedNetwork = decrypt("");
            return mappedNetwork;
        }
        return mappedNetwork;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String fetchReflectedString(Context context) {
        // Loads a class by name, builds it with the Context constructor and calls a Context-taking
        // method that returns a String. The result is logged and returned, and any reflection or
        // cast failure returns a decrypt fallback instead.
        try {
            Class<?> reflectedClass = Class.forName(decrypt(""));
            Object instance = reflectedClass.getConstructor(Context.class).newInstance(context);
            String result = (String) reflectedClass.getMethod(decrypt(""), Context.class).invoke(instance, context);
            Log.e(decrypt(""), decrypt("") + result);
            return result;
        } catch (Exception e) {
            Log.e(decrypt(""), decrypt(""));
            return decrypt("");
        }
    }

    public static String getAdvertisingId() {
        try {
            // Returns null when no ClientMetadata instance exists or any step throws. The
            // identifier request passes MoPub.canCollectPersonalInformation(), so the answer
            // depends on the current consent state.
            ClientMetadata clientMetadata = ClientMetadata.getInstance();
            if (clientMetadata == null) return null;
            return clientMetadata.getMoPubIdentifier().getAdvertisingInfo()
                    .getIdentifier(MoPub.canCollectPersonalInformation());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Accepts null and empty values, which drop the user id field from later base parameters.
     */
    public static void setUserId(String value) {

        userId = value;
    }

    public static String getDeviceIdentifier() {
        return deviceId;
    }

    public static void setUserIdIfPresent(String value) {
        // Unlike setUserId, a null or empty value leaves the current userId in place.
        if (value == null || value.length() <= 0) return;
        userId = value;
    }

    public static void setSourceName(String value) {

        sourceName = value;
    }

    /**
     * Has the same effect as setSourceName.
     */
    public static void updateSourceName(String value) {
        sourceName = value;
    }

    public static void configure(Context context, String source, String channel) {

        // Fills the static app fields in turn: version name, signature hash, version code,
        // context, channel, source and package name.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        try {

            // computeSignatureHash writes signatureHash itself; its return value is not needed
            // here.
            computeSignatureHash(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appVersionCode = getVersionCode(context);

        Log.i(logTag, decrypt("") + source);
        if (context == null) {
            Log.e(logTag, decrypt(""));
        } else {
            appContext = context;
            Log.i(logTag, decrypt(""));
        }
        appChannel = channel;
        // An empty or null source keeps the previous sourceName.
        if (source != null && source.length() > 0) {
            sourceName = source;
        }
        packageName = context.getPackageName();
    }

    public static void initReflectiveTracker(String inCategory, String inAction, String inName, Context inContext) {
        // Builds an event object through reflection: a factory taking category and action, a
        // setter given a fixed value, and an optional name setter. It then passes the context and
        // builder to a method on trackerClass. Any failure is logged and swallowed.
        try {
            appContext = inContext;

            try {
                appVersion = inContext.getPackageManager().getPackageInfo(inContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
            // Resets the dispatch route so later events go to LogManager until loaded is set
            // again.
            loaded = false;

            Class builderClass = Class.forName(decrypt(""));

            Method staticMethod = builderClass.getMethod(decrypt(""), String.class, String.class);
            Object builder = staticMethod.invoke(builderClass, inCategory, inAction);
            builderClass.getMethod(decrypt(""), String.class).invoke(builder, decrypt(""));
            // The name setter runs only for a non-empty name, so an empty one leaves the builder's
            // default.
            if (inName != null && inName.length() > 0) {
                builderClass.getMethod(decrypt(""), String.class).invoke(builder, inName);
            }
            if (trackerClass == null) {
                trackerClass = Class.forName(decrypt(""));
            }
            trackerClass.getMethod(decrypt(""), Context.class, builderClass).invoke(builderClass, inContext, builder);
        } catch (Exception e) {
            logError(decrypt(""));
        }
    }

    public static void reportInitEvent() {
        try {
            // Logs the advertising id, which is null when unavailable, then sends the base
            // parameters under a fixed event name.
            Log.i(logTag, decrypt("") + getAdvertisingId());
            dispatchEvent(decrypt(""), buildBaseParams());
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void reportStartup() {
        try {
            Log.i(logTag, decrypt("") + getAdvertisingId());
            // The event name is passed through DefaultAdapterClasses.RHub before dispatch, as in
            // the other lifecycle reports.
            dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), buildBaseParams());
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static Map<String, Object> buildBaseParams() {
        // A fresh map is built on each call, so callers can add report-specific fields without
        // affecting other events.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(decrypt(""), sessionId);
        params.put(decrypt(""), decrypt(""));
        params.put(decrypt(""), getDeviceIdentifier());
        params.put(decrypt(""), getSequence());
        params.put(decrypt(""), appVersion);
        params.put(decrypt(""), signatureHash);
        params.put(decrypt(""), consentFlag);
        params.put(decrypt(""), sdkVersion);
        // The three AdManager server fields are included only when non-null, so an event sent
        // before AdManager has filled them simply lacks those keys.
        if (AdManager.serverVersion != null) {
            params.put(decrypt(""), AdManager.serverVersion);
        }
        if (AdManager.configUrl != null) {
            params.put(decrypt(""), AdManager.configUrl);
        }
        if (AdManager.lastUpdated != null) {
            params.put(decrypt(""), AdManager.lastUpdated);
        }
        if (userId != null && userId.length() != 0) {
            params.put(decrypt(""), userId);
        }
        return params;
    }

    public static Map<String, Object> buildParams(String adUnit, String adType) {
        Map<String, Object> params = buildBaseParams();
        // Ad unit and ad type are added only when non-empty; everything else comes from
        // buildBaseParams.
        if (adUnit != null && adUnit.length() > 0) {
            params.put(decrypt(""), adUnit);
        }
        if (adType != null && adType.length() > 0) {
            params.put(decrypt(""), adType);
        }
        return params;
    }

    public static void reportAdLoading(String adType, String adUnitId, String gameEntry) {
        // The status change is in its own try, so a failure in AdManager does not stop the state
        // seeding below.
        try {
            AdManager.onAdStatusChanged(adUnitId, JDAdStatus.AD_STATUS_LOAD_ING, decrypt(""));
        } catch (Exception e) {
            logError(decrypt(""));
        }
        try {
            // Seeds this unit's state in the order later callbacks expect: type, start time, a
            // count reset to zero, ready false and the game entry name.
            rememberValue(adUnitId, adType);
            markLoadStart(adUnitId);
            clearClickCount(adUnitId);
            setReadyFlag(adUnitId, false);
            rememberName(adUnitId, gameEntry);

            Map<String, Object> params = buildParams(adUnitId, adType);
            putIfNotEmpty(decrypt(""), gameEntry, params);

            // Counted before dispatch; the one-time timing event reports this total.
            loadCount = loadCount + 1;
            dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), params);
            Log.i(logTag, String.format(decrypt(""), adType, adUnitId, gameEntry));
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void reportAdBatch(String adType, String adUnitId, List<AdResponse> batch) {
        try {
            // Collects one label per response, each the network label, a separator and the event
            // label. ArrayList.toString renders the list as "[x, y]", so even an empty batch
            // yields "[]", which is non-empty and still added.
            ArrayList<String> keywords = new ArrayList<String>();
            if (batch != null && batch.size() > 0) {
                for (AdResponse adResponse : batch) {
                    keywords.add(getNetworkLabel(adResponse) + decrypt("") + buildEventLabel(adResponse));
                }
            }
            // The game entry name comes from the reportAdLoading call, since batches do not carry
            // one.
            String gameEntry = getRememberedName(adUnitId);
            Map<String, Object> params = buildParams(adUnitId, adType);
            putIfNotEmpty(decrypt(""), gameEntry, params);
            putIfNotEmpty(decrypt(""), keywords.toString(), params);

            dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), params);
            keywords.size();
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void reportAdReady(String adType, String adUnitId, String gameEntry, AdResponse response) {
        try {
            // For rewarded ads the caller's gameEntry is replaced by AdManager.getParam for this
            // unit, and that value is what gets reported.
            if (adType.equals(AdManager.rewardedType))
                gameEntry = AdManager.getParam(adUnitId);
            try {
                AdManager.onAdStatusChanged(adUnitId, JDAdStatus.AD_STATUS_READY_TO_CLICK_OR_CLOSE, buildEventLabel(response));
            } catch (Exception e) {
                logError(decrypt(""));
            }
            // Marks the unit ready before dispatch; reportAdClosed later reads this flag and then
            // clears it.
            setReadyFlag(adUnitId, true);

            Map<String, Object> params = buildParams(adUnitId, adType);
            String network = getNetworkLabel(response);
            String reportValue = buildEventLabel(response);
            String placement = getPlacementLabel(response);

            // Three fragments are cut from the click-tracking URL with different tags. A tag that
            // is not found yields null, which putIfNotEmpty skips.
            String clickUrl = extractClickUrl(response, decrypt(""));
            String clickUrl1 = extractClickUrl(response, decrypt(""));
            String clickUrl2 = extractClickUrl(response, decrypt(""));

            putIfNotEmpty(decrypt(""), clickUrl, params);
            putIfNotEmpty(decrypt(""), clickUrl1, params);
            putIfNotEmpty(decrypt(""), clickUrl2, params);

            putIfNotEmpty(decrypt(""), network, params);
            putIfNotEmpty(decrypt(""), reportValue, params);
            putIfNotEmpty(decrypt(""), placement, params);
            putIfNotEmpty(decrypt(""), gameEntry, params);

            // Adds server extras only for one specific network label; otherwise it leaves the map
            // unchanged.
            addServerExtras(response, params);

            try {
                // Price lookup has its own try, so a missing price only logs and the event is
                // still sent without it.
                Double price = AdManager.getAdPrice(adUnitId);
                params.put(decrypt(""), price);
            } catch (Exception e) {
                logError(decrypt(""));
            }

            dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), params);
            Log.i(logTag, decrypt("") + gameEntry + decrypt("") + adType + decrypt("") + adUnitId
                    + decrypt("") + getNetworkLabel(response) + decrypt("") + clickUrl1
                    + decrypt("") + buildEventLabel(response));
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void reportAdClicked(String adType, String adUnitId, String gameEntry, AdResponse response) {
        try {
            // Same rewarded override of gameEntry as in reportAdReady.
            if (adType.equals(AdManager.rewardedType))
                gameEntry = AdManager.getParam(adUnitId);
            try {
                // Uses the same status as reportAdReady and leaves the ready flag unchanged, so a
                // later close still sees true.
                AdManager.onAdStatusChanged(adUnitId, JDAdStatus.AD_STATUS_READY_TO_CLICK_OR_CLOSE, buildEventLabel(response));
            } catch (Exception e) {
                logError(decrypt(""));
            }
            Map<String, Object> params = buildParams(adUnitId, adType);
            String network = getNetworkLabel(response);
            String reportValue = buildEventLabel(response);
            String placement = getPlacementLabel(response);
            String clickUrl = extractClickUrl(response, decrypt(""));
            String clickUrl1 = extractClickUrl(response, decrypt(""));
            String clickUrl2 = extractClickUrl(response, decrypt(""));

            putIfNotEmpty(decrypt(""), clickUrl, params);
            putIfNotEmpty(decrypt(""), clickUrl1, params);
            putIfNotEmpty(decrypt(""), clickUrl2, params);

            putIfNotEmpty(decrypt(""), network, params);
            // Placement comes from getPlacementLabel, which returns null, so putIfNotEmpty never
            // adds it.
            putIfNotEmpty(decrypt(""), placement, params);
            putIfNotEmpty(decrypt(""), reportValue, params);
            putIfNotEmpty(decrypt(""), gameEntry, params);

            addServerExtras(response, params);

            try {
                Double price = AdManager.getAdPrice(adUnitId);
                params.put(decrypt(""), price);
            } catch (Exception e) {
                logError(decrypt(""));
            }
            dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), params);
            Log.i(logTag, decrypt("") + gameEntry + decrypt("") + adType + decrypt("") + adUnitId
                    + decrypt("") + getNetworkLabel(response) + decrypt("") + clickUrl1
                    + decrypt("") + buildEventLabel(response));
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void reportAdClosed(String adType, String adUnitId, String gameEntry, AdResponse response) {
        try {
            if (adType.equals(AdManager.rewardedType))
                gameEntry = AdManager.getParam(adUnitId);
            try {
                // Reports the closed status to AdManager before the close event is built.
                AdManager.onAdStatusChanged(adUnitId, JDAdStatus.AD_STATUS_CLOSE_ADD, buildEventLabel(response));
            } catch (Exception e) {
                logError(decrypt(""));
            }
            Map<String, Object> params = buildParams(adUnitId, adType);
            String network = getNetworkLabel(response);
            String reportValue = buildEventLabel(response);
            String placement = getPlacementLabel(response);
            // Read before the reset at the end of this method, so the event carries the state the
            // ready callback left, or null if none was set.
            Boolean ready = getReadyFlag(adUnitId);
            String clickUrl = extractClickUrl(response, decrypt(""));
            String clickUrl1 = extractClickUrl(response, decrypt(""));
            String clickUrl2 = extractClickUrl(response, decrypt(""));

            putIfNotEmpty(decrypt(""), clickUrl, params);
            putIfNotEmpty(decrypt(""), clickUrl1, params);
            putIfNotEmpty(decrypt(""), clickUrl2, params);
            putIfNotEmpty(decrypt(""), network, params);
            putIfNotEmpty(decrypt(""), reportValue, params);
            putIfNotEmpty(decrypt(""), gameEntry, params);
            putIfNotEmpty(decrypt(""), placement, params);
            // Put directly rather than through putIfNotEmpty, so a null ready state is still sent
            // as a value.
            params.put(decrypt(""), ready);

            addServerExtras(response, params);

            try {
                Double price = AdManager.getAdPrice(adUnitId);
                params.put(decrypt(""), price);
            } catch (Exception e) {
                logError(decrypt(""));
            }
            dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), params);
            Log.i(logTag, decrypt("") + gameEntry + decrypt("") + adType + decrypt("") + adUnitId
                    + decrypt("") + getNetworkLabel(response) + decrypt("") + clickUrl1
                    + decrypt("") + buildEventLabel(response) + decrypt("") + ready);
            // Cleared after dispatch, so a second close without a new ready callback reports
            // false.
            setReadyFlag(adUnitId, false);
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void reportAdShown(String adType, String adUnitId, String gameEntry, AdResponse response) {
        try {
            decrypt("");
            String resolvedId;
            // For rewarded ads the id reported is AdManager.getParam for this unit; for other
            // types it is the caller's gameEntry.
            if (adType.equals(AdManager.rewardedType))
                resolvedId = AdManager.getParam(adUnitId);
            else
                resolvedId = gameEntry;
            Map<String, Object> params = buildParams(adUnitId, adType);

            String network = getNetworkLabel(response);
            String reportValue = buildEventLabel(response);
            String clickUrl = extractClickUrl(response, decrypt(""));
            String clickUrl1 = extractClickUrl(response, decrypt(""));
            String clickUrl2 = extractClickUrl(response, decrypt(""));


            putIfNotEmpty(decrypt(""), network, params);
            putIfNotEmpty(decrypt(""), reportValue, params);
            putIfNotEmpty(decrypt(""), clickUrl, params);
            putIfNotEmpty(decrypt(""), clickUrl1, params);
            putIfNotEmpty(decrypt(""), clickUrl2, params);
            putIfNotEmpty(decrypt(""), resolvedId, params);

            try {
                // The price is unboxed into a primitive double, so a null result throws here and
                // is logged without stopping the event.
                double price = AdManager.getAdPrice(adUnitId);
                params.put(decrypt(""), price);
            } catch (Exception e) {
                Log.e(logTag, decrypt(""));
                e.printStackTrace();
            }


            addServerExtras(response, params);

            try {
                // Called with the caller's original gameEntry, not resolvedId, and the whole
                // returned map is stored as one nested parameter value.
                Map<?, ?> info = AdManager.getAdPrices(adUnitId, gameEntry, adType);
                params.put(decrypt(""), info);

                for (Map.Entry<?, ?> entry : info.entrySet()) {

                }
            } catch (Exception e) {
                Log.e(logTag, decrypt(""));
                e.printStackTrace();
            }

            try {
                // The showing status is set after the parameters are built and before the event is
                // sent.
                AdManager.onAdStatusChanged(adUnitId, JDAdStatus.AD_STATUS_SHOWING, buildEventLabel(response));
            } catch (Exception e) {
                logError(decrypt(""));
            }

            dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), params);
            Log.i(logTag, decrypt("") + resolvedId + decrypt("") + adType + decrypt("") + adUnitId
                    + decrypt("") + getNetworkLabel(response) + decrypt("") + buildEventLabel(response)
                    + decrypt("") + clickUrl1);
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static String extractClickUrl(AdResponse response, String tag) {
        try {
            // Any failure, such as a null response, gives null, so callers can pass the result
            // straight to putIfNotEmpty.
            return extractTagContent(response.getClickTrackingUrl(), tag);
        } catch (Exception e) {
            return null;
        }
    }

    private static void addServerExtras(AdResponse response, Map<String, Object> params) {
        // Runs only for one specific network label. It copies six named server-extra values, and a
        // thrown exception such as missing extras is printed so the calling report still
        // dispatches.
        if (getNetworkLabel(response).equals(decrypt(""))) {
            try {
                putIfNotEmpty(decrypt(""), response.getServerExtras().get(decrypt("")), params);
                putIfNotEmpty(decrypt(""), response.getServerExtras().get(decrypt("")), params);
                putIfNotEmpty(decrypt(""), response.getServerExtras().get(decrypt("")), params);
                putIfNotEmpty(decrypt(""), response.getServerExtras().get(decrypt("")), params);
                putIfNotEmpty(decrypt(""), response.getServerExtras().get(decrypt("")), params);
                putIfNotEmpty(decrypt(""), response.getServerExtras().get(decrypt("")), params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static JSONArray getEventQueue(String name) {
        try {
            // Returns the stored array itself when present, so later queueEvent appends show up in
            // it. A missing key, a missing map or an error gives a new empty array that is not
            // stored.
            if (eventQueues != null) {
                if (eventQueues.containsKey(name)) {
                    return eventQueues.get(name);
                } else {
                    return new JSONArray();
                }
            } else {
                return new JSONArray();
            }
        } catch (Exception ex) {
            Log.e(logTag, decrypt(""));
            ex.printStackTrace();
            return new JSONArray();
        }
    }

    private static void putIfNotEmpty(String key, String value, Map target) {
        // A value is stored only when key and value are both non-null and non-empty; for example,
        // value "" is skipped and the key stays absent.
        if (key != null && value != null) {
            if (key.length() > 0) {
                if (value.length() > 0) {
                    target.put(key, value);
                }
            }
        }
    }


    public static void reportState() {
        try {
            // Sends only the base parameters under a fixed event name.
            Map<String, Object> params = buildBaseParams();

            dispatchEvent(decrypt(""), params);
        } catch (Exception ex) {
            Log.e(logTag, decrypt(""));
        }
    }

    public static void reportBooleanEvent(String eventName, boolean state) {
        try {
            Map<String, Object> params = buildBaseParams();

            // Adds the caller's event name and boolean state to the base parameters, then sends
            // them under one fixed event name.
            params.put(decrypt(""), eventName);
            params.put(decrypt(""), state);

            dispatchEvent(decrypt(""), params);
        } catch (Exception ex) {
            Log.e(logTag, decrypt(""));
        }
    }

    public static void dispatchEvent(String message, Map params) {
        try {
            // While loaded is false every event goes to LogManager.trackWithParams. Once loaded is
            // true and eventListener is null, the event is not sent anywhere.
            if (!AdEventTracker.isLoaded()) {
                LogManager.trackWithParams(message, params);
                return;
            }
            if (eventListener != null) {
                eventListener.onEvent(message, params);
                return;
            }
        } catch (Exception ex) {
            // Exceptions from either sink are logged here and never reach the report methods.
            logError(decrypt(""));
            ex.printStackTrace();
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static String extractTagContent(String full, String tag) {
        if (full != null && full.length() > 0) {
            // The tag becomes part of the regular expression unescaped, so characters such as '.'
            // or '?' in a tag act as regex syntax.
            Pattern pattern = Pattern.compile(tag + decrypt(""));
            Matcher matcher = pattern.matcher(full);
            // Only the first match is used. With a tag of length 4 and a 20-character match, the
            // substring kept runs from index 7 to 17.
            if (matcher.find()) {
                String match = matcher.group(0);
                // Drops the tag plus three characters before the content and three after it
                return match.substring(tag.length() + 3, match.length() - 3);
            }
        }
        return null;
    }

    public static void reportTimingOnce() {
        try {
            if (!timingReported) {
                // Duration is measured from AdManager.lastPostTime to now and sent along with
                // loadCount.
                long currentTime = System.currentTimeMillis();
                Map<String, Object> params = buildBaseParams();
                long duration = currentTime - AdManager.lastPostTime;
                params.put(decrypt(""), duration);
                params.put(decrypt(""), loadCount);
                dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), params);
                // Set after dispatch, which catches its own errors. If building the parameters
                // throws first, the flag stays false and a later call tries again.
                timingReported = true;
                Log.e(logTag, decrypt("") + loadCount + decrypt("") + duration);
            }
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void queueEvent(String type, JSONObject notification) {
        try {
            // Recreates the queue map if it was cleared, so the append below always has a map.
            if (eventQueues == null) {
                eventQueues = new HashMap<String, JSONArray>();
            }
            JSONArray eventQueue;
            if (eventQueues.containsKey(type)) {
                eventQueue = eventQueues.get(type);
            } else {
                eventQueue = new JSONArray();
            }
            // Appends in place; putting the array back stores it when it was newly created and is
            // a harmless re-put otherwise.
            eventQueue.put(notification);
            eventQueues.put(type, eventQueue);
        } catch (Exception ex) {
            Log.e(logTag, decrypt(""));
        }
    }

    public static void queueEventForAd(String adUnitId, JSONObject notification) {
        try {
            logError(decrypt("") + adUnitId + decrypt("") + notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The queue is chosen by the game entry name remembered for this ad unit. A unit with
            // no remembered name has its notification dropped with a log line.
            String name = getRememberedName(adUnitId);
            if (name != null && name.length() > 0) queueEvent(name, notification);
            else Log.i(logTag, decrypt(""));
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void incrementClickCount(String key) {
        try {
            // A missing entry starts at 0, so the first call stores 1 and the second stores 2.
            if (clickCounts == null) clickCounts = new HashMap<String, Integer>();
            Integer current = clickCounts.get(key);
            Integer clicks = (current == null ? 0 : current) + 1;
            clickCounts.put(key, clicks);
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void countAdRequest(AdResponse adResponse) {
        try {
            // Logging is separate from counting, so a failure while logging still lets the count
            // below run.
            logError(decrypt("") + adResponse.getNetworkType() + decrypt("") + adResponse.getAdUnitId());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // Counts against the ad unit id carried by the response; reportAdLoading resets this
            // count for each new load.
            String adUnitId = adResponse.getAdUnitId();
            incrementClickCount(adUnitId);
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static String computeSignatureHash(Context context) {
        try {
            // Only the first signature is hashed. A null signature array makes the index throw,
            // which falls back to the value in the catch.
            signatureHash = hashBytes(getSignatures(context, context.getPackageName())[0].toByteArray());
        } catch (Exception ex) {
            signatureHash = decrypt("");
        }
        return signatureHash;
    }

    private static String hashBytes(byte[] publicKey) throws NoSuchAlgorithmException {
        // The digest algorithm name comes from decrypt, and NoSuchAlgorithmException propagates to
        // computeSignatureHash, which catches it.
        MessageDigest md = MessageDigest.getInstance(decrypt(""));
        md.update(publicKey);
        byte[] hash = md.digest();
        return toHex(hash);
    }

    private static Signature[] getSignatures(Context context, String packageName) {
        // A null or empty package name returns null without asking PackageManager.
        if (packageName == null) return null;
        if (packageName.length() == 0) return null;

        try {
            // GET_SIGNATURES asks PackageManager to fill PackageInfo.signatures; an unknown
            // package returns null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo == null ? null : packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void reportAdLoadError(String adType, String adUnitId, MoPubError errorCode, int statusCode) {
        try {
            // If both the status update and its error logging fail, the method returns early
            // without sending the failure event.
            AdManager.onAdStatusChanged(adUnitId, JDAdStatus.AD_STATUS_LOAD_FAIL, decrypt(""));
        } catch (Exception ex) {
            try {
                logError(decrypt(""));
            } catch (Exception ex2) {
                Log.i(logTag, decrypt(""));
                return;
            }
        }
        try {
            // Elapsed time and count are measured from the latest reportAdLoading for this unit;
            // elapsed is 0 when no load was recorded.
            Long loadElapsed = getElapsedSinceLoad(adUnitId);
            int clickCount = getClickCount(adUnitId);
            String gameEntry = getRememberedName(adUnitId);
            Map<String, Object> params = buildParams(adUnitId, adType);

            putIfNotEmpty(decrypt(""), gameEntry, params);
            // The direct put keeps the game entry even when it is null or empty, unlike the
            // putIfNotEmpty call just before it.
            params.put(decrypt(""), gameEntry);
            params.put(decrypt(""), loadElapsed);
            params.put(decrypt(""), clickCount);

            try {
                // errorCode.toString() throws on a null error code; this inner catch lets the
                // event go out without that field.
                params.put(decrypt(""), errorCode.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                params.put(decrypt(""), statusCode);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Only rewarded failures attach the queued notifications stored under the game
                // entry name.
                if (adType.equals(rewardedType))
                    params.put(decrypt(""), getEventQueue(gameEntry));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), params);
            // A null errorCode throws again here. That is caught by the outer handler, after the
            // event has already been dispatched.
            Log.i(logTag, String.format(decrypt(""), adType, adUnitId, gameEntry, loadElapsed, errorCode.toString()));
        } catch (Exception ex) {
            Log.i(logTag, decrypt(""));
        }
    }

    public static void reportAdLoaded(String adType, String adUnitId, AdResponse response) {
        // A null response sends no event. It only reports the load failure to AdManager, and only
        // when the ad unit id is non-empty.
        if (response == null) {
            try {
                Log.e(logTag, decrypt("") + adUnitId + decrypt(""));
                if (adUnitId != null && adUnitId.length() != 0) {
                    AdManager.onAdStatusChanged(adUnitId, JDAdStatus.AD_STATUS_LOAD_FAIL, decrypt(""));
                }
            } catch (Exception ex) {
                Log.e(logTag, decrypt(""));
            }
            return;
        }

        try {
            // A failed status update is logged. Only when that logging also fails does the method
            // return before building the event.
            AdManager.onAdStatusChanged(adUnitId, JDAdStatus.AD_STATUS_LOAD_SUCCESS, buildEventLabel(response));
        } catch (Exception e) {
            try {
                logError(decrypt(""));
            } catch (Exception ex) {
                Log.e(logTag, decrypt(""));
                return;
            }
        }

        try {
            Long loadElapsed = getElapsedSinceLoad(adUnitId);
            int clickCount = getClickCount(adUnitId);
            // Combines the network label and event label with a separator from decrypt, in the
            // same form reportAdBatch uses for each entry.
            String word = getNetworkLabel(response) + decrypt("") + buildEventLabel(response);
            String gameEntry = getRememberedName(adUnitId);
            Map<String, Object> params = buildParams(adUnitId, adType);

            putIfNotEmpty(decrypt(""), gameEntry, params);
            // Put directly, so the network label is present even when it is a fallback value.
            params.put(decrypt(""), getNetworkLabel(response));
            params.put(decrypt(""), gameEntry);
            params.put(decrypt(""), loadElapsed);
            params.put(decrypt(""), clickCount);
            params.put(decrypt(""), word);

            addServerExtras(response, params);

            try {
                double price = AdManager.getAdPrice(adUnitId);
                params.put(decrypt(""), price);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // This attaches the queue for every ad type; the block below adds one more put for
                // rewarded ads only.
                params.put(decrypt(""), getEventQueue(gameEntry));
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {
                if (adType.equals(rewardedType))
                    params.put(decrypt(""), getEventQueue(gameEntry));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            dispatchEvent(DefaultAdapterClasses.RHub("" + decrypt("")), params);
            Log.i(logTag, String.format(decrypt(""), adType, getNetworkLabel(response), adUnitId, gameEntry));
        } catch (Exception ex) {

            Log.e(logTag, decrypt(""));
        }
    }

    public static String getPlacementLabel(AdResponse response) {
        // Returns null for every response, so placement fields added through putIfNotEmpty are
        // always skipped.
        return null;
    }

    public static String getNetworkLabel(AdResponse response) {
        decrypt("");
        try {
            // A null response yields a fixed fallback label instead of throwing.
            if (response == null) return decrypt("");
            String networkType = response.getNetworkType();
            // One network type is refined by its custom event class name. A class name matching
            // none of the fixed checks is returned as the label itself, and a missing or empty one
            // yields a fixed label.
            if (networkType.equals(decrypt(""))) {
                String name = response.getCustomEventClassName();
                if (name != null && name.length() > 0) {
                    if (name.contains(decrypt(""))) {
                        return decrypt("");
                    }
                    if (name.equals(decrypt("")))
                        return decrypt("");
                    if (name.equals(decrypt("")))
                        return decrypt("");
                    return name;
                }
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else if (networkType.equals(decrypt(""))) {
                return decrypt("");
            } else {
                return response.getNetworkType();
            }
        } catch (Exception ex) {
            // Any exception, for example a null network type, yields a fixed fallback label.
            return decrypt("");
        }
    }

    public static String buildEventLabel(AdResponse response) {
        // Picks the label source by network label. Some networks use one server-extra value, while
        // others join two values with a separator. A missing extra appears as the text "null",
        // because concatenating a null String gives that.
        String fallback = decrypt("");
        try {
            if (response == null) return decrypt("");
            String network = getNetworkLabel(response);
            if (network.equals(decrypt(""))) {
                // For the class-name-based network, the label comes from a server extra chosen by
                // substrings in the class name; no match returns the fallback.
                if (response.getCustomEventClassName().contains(decrypt(""))
                        || response.getCustomEventClassName().contains(decrypt(""))) {
                    return response.getServerExtras().get(decrypt(""));
                }
                if (response.getCustomEventClassName().contains(decrypt(""))
                        || response.getCustomEventClassName().contains(decrypt(""))) {
                    return response.getServerExtras().get(decrypt(""));
                }
                return fallback;
            } else if (network.equals(decrypt(""))) {
                return response.getServerExtras().get(decrypt(""));
            } else if (network.equals(decrypt(""))) {
                String suffix = response.getServerExtras().get(decrypt(""));
                String prefix = response.getServerExtras().get(decrypt(""));
                return prefix + decrypt("") + suffix;
            } else if (network.equals(decrypt(""))) {
                return response.getServerExtras().get(decrypt(""));
            } else if (network.equals(decrypt(""))) {
                return response.getServerExtras().get(decrypt(""));
            } else if (network.equals(decrypt(""))) {
                String prefix = response.getServerExtras().get(decrypt(""));
                String suffix = response.getServerExtras().get(decrypt(""));
                return prefix + decrypt("") + suffix;
            } else if (network.equals(decrypt(""))) {
                String prefix = response.getServerExtras().get(decrypt(""));
                String suffix = response.getServerExtras().get(decrypt(""));
                return prefix + decrypt("") + suffix;
            } else if (network.equals(decrypt(""))) {
                String prefix = response.getServerExtras().get(decrypt(""));
                String suffix = response.getServerExtras().get(decrypt(""));
                return prefix + decrypt("") + suffix;
            } else if (network.equals(decrypt(""))) {
                String prefix = response.getServerExtras().get(decrypt(""));
                String suffix = response.getServerExtras().get(decrypt(""));
                return prefix + decrypt("") + suffix;
            } else if (network.equals(decrypt(""))) {
                String suffix = response.getServerExtras().get(decrypt(""));
                String prefix = response.getServerExtras().get(decrypt(""));
                return prefix + decrypt("") + suffix;
            } else if (network.equals(decrypt(""))) {
                String prefix = response.getServerExtras().get(decrypt(""));
                String suffix = response.getServerExtras().get(decrypt(""));
                return prefix + decrypt("") + suffix;
            } else if (network.equals(decrypt(""))) {
                String prefix = response.getServerExtras().get(decrypt(""));
                String suffix = response.getServerExtras().get(decrypt(""));
                return prefix + decrypt("") + suffix;
            } else if (network.equals(decrypt(""))) {
                return response.getServerExtras().get(decrypt(""));
            } else if (network.equals(decrypt(""))) {
                String suffix = response.getServerExtras().get(decrypt(""));
                String prefix = response.getServerExtras().get(decrypt(""));
                return prefix + decrypt("") + suffix;
            } else if (!network.equals(decrypt(""))) {
                return response.getCustomEventClassName();
            } else {
                return response.getServerExtras().get(decrypt(""));
            }
        } catch (Exception ex) {
            // A null server-extras map or class name lands here and yields a fixed fallback label.
            return decrypt("");
        }

    }


    public static String getSessionId() {
        return sessionId;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Capacity of two characters per byte, matching the hex width of each byte.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns a signed byte into 0 to 255; for example, byte -1 becomes
            // 255, which prints as "ff".
            String hex = Integer.toString(bytes[i] & 0xff, 16);
            // A single hex digit gets a decrypt prefix before it is appended, while two-digit
            // values are appended as they are.
            if (hex.length() == 1) {
                hex = decrypt("") + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String fallback = decrypt("");
        try {
            // The int versionCode is turned into a String by concatenation; a missing package
            // returns the fallback instead.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionCode + decrypt("");
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return fallback;
        }
    }

    /**
     * Sent in every base parameter map; no method in this class assigns it, so it holds false
     * unless set from elsewhere.
     */
    static boolean consentFlag;
}
