/*
 * Keeps one interstitial per ad unit, loads each through a shared listener, and shows one on
 * request for a named game entry. LoadInterstitial reuses or creates the cached instance and
 * starts its load; showTargetAdunit stamps the cached instance with the game entry and asks it to
 * show. The shared listener sends shown, clicked and dismissed events to
 * MoPubInterstitial.globalListener and then to the listener that CacheListenerToMap registered for
 * that entry, while load and failure events do nothing. Example: CacheListenerToMap("end", L),
 * LoadInterstitial("unitA", act), then showTargetAdunit("end", "unitA") shows unitA, and its shown
 * event reaches globalListener and then L.
 */
package com.mopub.mobileads;

import com.mopub.common.util.ReflectionTarget;

import android.app.Activity;
import android.util.Log;

import com.galvono.AdEventTracker;
import com.galvono.AdManager;

import java.util.HashMap;

public class JDInterstitalManager {
    private static HashMap<String, MoPubInterstitial> interstitialMap = new HashMap<String, MoPubInterstitial>();

    /**
     * One instance per ad unit, filled by LoadInterstitial and read by showTargetAdunit.
     */
    public static HashMap<String, MoPubInterstitial> cacheMap = new HashMap<String, MoPubInterstitial>();

    /**
     * Keyed by game entry, not by ad unit; the shared listener looks entries up here when
     * dispatching events.
     */
    public static HashMap<String ,MoPubInterstitial.InterstitialAdListener> cacheListenerMap = new HashMap<String ,MoPubInterstitial.InterstitialAdListener>();

    /**
     * A null listener or an empty or null key is ignored; registering the same key again replaces
     * the earlier listener.
     */
    public static void CacheListenerToMap(String adunit, MoPubInterstitial.InterstitialAdListener listener) {
        if (cacheListenerMap == null) {
            cacheListenerMap = new HashMap<String, MoPubInterstitial.InterstitialAdListener>();
        }
        if (listener != null && adunit != null && adunit.length() != 0) {
            cacheListenerMap.put(adunit, listener);
        }
    }

    @ReflectionTarget
    public static void LoadInterstitial(String adUnit, Activity mActivity) {
        if (cacheMap == null) {
            cacheMap = new HashMap<String, MoPubInterstitial>();
        }

        MoPubInterstitial mInstance;

        // A cached instance is reused, so repeated loads of one unit never create a second
        // interstitial.
        if (cacheMap.containsKey(adUnit)) {
            mInstance = cacheMap.get(adUnit);
        } else {
            mInstance = new MoPubInterstitial(mActivity, adUnit);
            mInstance.setInsideObject(true);
            cacheMap.put(adUnit, mInstance);
        }
        // The shared listener is set again on every load, whether the instance is new or reused.
        mInstance.setInterstitialAdListenerButNotCacheToMap(defaultListener);
        mInstance.loadInManager();
    }

    /**
     * Static field initializers run when the class is initialized, before any outside call to
     * LoadInterstitial can use this field.
     */
    private static MoPubInterstitial.InterstitialAdListener defaultListener = createDefaultListener();

    private static MoPubInterstitial.InterstitialAdListener createDefaultListener() {

        return new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

                // The entry was set by showTargetAdunit just before the show.
                String gameEntry = interstitial.getCurrentTryToShowGameEntry();

                // With a non-empty entry the global listener is called first, then the entry's own
                // listener if one is registered; with no entry only the global listener runs, and
                // an error is logged.
                if (gameEntry != null && gameEntry.length() > 0) {
                    if (MoPubInterstitial.globalListener != null) {
                        MoPubInterstitial.globalListener.onInterstitialShown(interstitial);
                    }
                    if (cacheListenerMap.containsKey(gameEntry)) {
                        cacheListenerMap.get(gameEntry).onInterstitialShown(interstitial);
                    }

                } else {
                    if (MoPubInterstitial.globalListener != null) {
                        MoPubInterstitial.globalListener.onInterstitialShown(interstitial);
                    }
                    AdEventTracker.logError(com.util.strings.HexXorCipher.decrypt(""));
                }
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                String gameEntry = interstitial.getCurrentTryToShowGameEntry();

                if (gameEntry != null && gameEntry.length() > 0) {
                    if (MoPubInterstitial.globalListener != null) {
                        MoPubInterstitial.globalListener.onInterstitialClicked(interstitial);
                    }
                    if (cacheListenerMap.containsKey(gameEntry)) {
                        cacheListenerMap.get(gameEntry).onInterstitialClicked(interstitial);
                    }
                } else {
                    if (MoPubInterstitial.globalListener != null) {
                        MoPubInterstitial.globalListener.onInterstitialClicked(interstitial);
                    }
                    AdEventTracker.logError(com.util.strings.HexXorCipher.decrypt(""));
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                // When timing is enabled, the dismissal time becomes the reload reference and a
                // counter is incremented.
                if (AdManager.timingEnabled) {
                    AdManager.lastReloadTime = System.currentTimeMillis();
                    AdManager.incrementCounter(com.util.strings.HexXorCipher.decrypt(""), null);
                }

                AdViewController adViewController = interstitial.mInterstitialView.mAdViewController;
                // Record the network type of the dismissed ad when its response is known
                if (adViewController != null && adViewController.mAdResponse != null) {
                    String networkType = adViewController.mAdResponse.getNetworkType();
                    Log.d(com.util.strings.HexXorCipher.decrypt(""), com.util.strings.HexXorCipher.decrypt("") + networkType + com.util.strings.HexXorCipher.decrypt(""));
                    AdManager.incrementCounter(com.util.strings.HexXorCipher.decrypt(""), networkType);
                }

                String gameEntry = interstitial.getCurrentTryToShowGameEntry();
                if (gameEntry != null && gameEntry.length() > 0) {
                    if (MoPubInterstitial.globalListener != null) {
                        MoPubInterstitial.globalListener.onInterstitialDismissed(interstitial);
                    }

                    if (cacheListenerMap.containsKey(gameEntry)) {
                        cacheListenerMap.get(gameEntry).onInterstitialDismissed(interstitial);
                    }
                } else {
                    if (MoPubInterstitial.globalListener != null) {
                        MoPubInterstitial.globalListener.onInterstitialDismissed(interstitial);
                    }
                    AdEventTracker.logError(com.util.strings.HexXorCipher.decrypt(""));
                }
            }
        };

    }

    /**
     * Returns false when the ad unit is null or empty, the cache is missing, or the unit has no
     * loaded or non-null instance; otherwise returns whatever showInManager reports.
     */
    public static boolean showTargetAdunit(String gameEntry, String targetAdunit) {
        // Every call is logged, including calls that fail validation.
        AdEventTracker.logError(com.util.strings.HexXorCipher.decrypt("") + gameEntry + com.util.strings.HexXorCipher.decrypt("") + targetAdunit);
        if (targetAdunit == null || targetAdunit.length() == 0) {
            return false;
        }
        if (cacheMap == null) {
            AdEventTracker.logError(com.util.strings.HexXorCipher.decrypt("") + gameEntry + com.util.strings.HexXorCipher.decrypt("") + targetAdunit + com.util.strings.HexXorCipher.decrypt(""));
            return false;
        }

        if (!cacheMap.containsKey(targetAdunit)) {
            AdEventTracker.logError(com.util.strings.HexXorCipher.decrypt("") + gameEntry + com.util.strings.HexXorCipher.decrypt("") + targetAdunit + com.util.strings.HexXorCipher.decrypt("") + targetAdunit);
            return false;
        }

        MoPubInterstitial mInstance = cacheMap.get(targetAdunit);
        if (mInstance == null) {
            AdEventTracker.logError(com.util.strings.HexXorCipher.decrypt("") + gameEntry + com.util.strings.HexXorCipher.decrypt("") + targetAdunit + com.util.strings.HexXorCipher.decrypt("") + targetAdunit);
            return false;
        }
        // Set before showing so that callbacks fired by the show can be routed to this entry's
        // listener.
        mInstance.setCurrentTryToShowGameEntry(gameEntry);

        return mInstance.showInManager();
    }

}
