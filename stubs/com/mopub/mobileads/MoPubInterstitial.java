// Stand-in for the ad-network SDK's interstitial (the network is not rebuilt). A load fills at once (an empty ad
// unit id fails with NO_FILL); a show
// reports shown and then dismissed, as a full-screen ad does when the user closes it. Like the SDK, it reports each
// state to com.galvono.AdEventTracker, and its game-entry calls pick the entry's ad with AdManager.selectBestAdId.
package com.mopub.mobileads;

import android.app.Activity;
import android.text.TextUtils;

import com.galvono.AdEventTracker;
import com.galvono.AdManager;
import com.mopub.network.AdResponse;

/**
 * Load and show both finish inside the call, so the listener hears loaded or failed before load()
 * returns, and shown then dismissed before show() returns; the public SDK reports a load only when
 * the network answers, and a dismissal only when the user closes the ad.
 */
public class MoPubInterstitial {
    public static InterstitialAdListener globalListener;

    public final MoPubView mInterstitialView;
    private InterstitialAdListener listener;
    private String currentTryToShowGameEntry;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mInterstitialView = new MoPubView(activity);
        mInterstitialView.setAdUnitId(adUnitId);
    }

    public static boolean hasInterstitial(String entry) {
        return AdManager.selectBestAdId(entry, AdManager.interstitialType).length() > 0;
    }

    public static void ShowInterstitial(String entry) {
        JDInterstitalManager.showTargetAdunit(entry, AdManager.selectBestAdId(entry, AdManager.interstitialType));
    }

    public static void setGameInterstitialListener(InterstitialAdListener listener) {
        globalListener = listener;
    }

    public void setInsideObject(boolean insideObject) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
        JDInterstitalManager.CacheListenerToMap(mInterstitialView.getAdUnitId(), listener);
    }

    public void setInterstitialAdListenerButNotCacheToMap(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public String getCurrentTryToShowGameEntry() {
        return currentTryToShowGameEntry;
    }

    public void setCurrentTryToShowGameEntry(String entry) {
        currentTryToShowGameEntry = entry;
    }

    public void load() {
        loadInManager();
    }

    public void loadInManager() {
        String adUnitId = mInterstitialView.getAdUnitId();
        AdEventTracker.reportAdLoading(AdEventTracker.interstitialType, adUnitId, currentTryToShowGameEntry);
        mInterstitialView.loadAd();
        if (TextUtils.isEmpty(adUnitId)) {
            AdEventTracker.reportAdLoadError(AdEventTracker.interstitialType, adUnitId, MoPubErrorCode.NO_FILL, 1);
            if (listener != null) listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            return;
        }
        ready = true;
        AdEventTracker.reportAdLoaded(AdEventTracker.interstitialType, adUnitId, mInterstitialView.mAdViewController.mAdResponse);
        if (listener != null) listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        return showInManager();
    }

    public boolean showInManager() {
        if (!ready) return false;
        ready = false;
        String adUnitId = mInterstitialView.getAdUnitId();
        AdResponse response = mInterstitialView.mAdViewController.mAdResponse;
        AdEventTracker.reportAdShown(AdEventTracker.interstitialType, adUnitId, currentTryToShowGameEntry, response);
        if (listener != null) listener.onInterstitialShown(this);
        AdEventTracker.reportAdClosed(AdEventTracker.interstitialType, adUnitId, currentTryToShowGameEntry, response);
        if (listener != null) listener.onInterstitialDismissed(this);
        return true;
    }

    /**
     * The public SDK's destroy also destroys the inner banner view; this one only clears readiness
     * and the listener, so mInterstitialView keeps its ad response.
     */
    public void destroy() {
        ready = false;
        listener = null;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
