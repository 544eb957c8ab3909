package com.solritor.services.ads;

import ads.core.AdManager.AdInfo;
import ads.core.AdManager.AdsFillMode;
import ads.core.AdManager.AdsKind;
import ads.core.AdManager.AdsType;
import app.device.info.JsonUtils;
import app.device.info.Logger;
import com.util.strings.HexXorCipher;

import java.util.Map;

/**
 * Turns the game's ad request (a placement and the values sent with it) into the ad that
 * ads.core.AdManager requests, and hears which ads were shown.
 */
public class AdRequestManager {
    public static final AdRequestManager instance = new AdRequestManager();
    private static final String TAG = HexXorCipher.decrypt("");

    /**
     * The ad named by {@code extras} (its id, kind and type), for {@code placement}, with
     * {@code extras} kept on it; a fresh ad's fill mode is {@link AdsFillMode#Auto}.
     * An unknown kind or type is a load error.
     */
    public void requestAd(String placement, Map<String, Object> extras, AdLoadListener listener) {
        AdInfo ad = new AdInfo();
        ad.placement = placement;
        ad.extras = extras;
        ad.adId = (String) extras.get(HexXorCipher.decrypt(""));
        ad.kind = AdsKind.fromValue((String) extras.get(HexXorCipher.decrypt("")));
        ad.type = AdsType.fromValue((String) extras.get(HexXorCipher.decrypt("")));
        ad.fillMode = AdsFillMode.Auto;
        if (ad.kind == null || ad.type == null) {
            listener.onLoadError(HexXorCipher.decrypt("") + JsonUtils.toJson(extras));
            return;
        }
        listener.onAdLoaded(ad);
    }

    /** An ad was shown. Nothing else in the app listens for it, so it is logged. */
    public void notifyAdEvent(AdInfo ad) {
        Logger.info(TAG, HexXorCipher.decrypt("") + JsonUtils.toJson(ad));
    }

    public interface AdLoadListener {
        void onAdLoaded(AdInfo adInfo);

        void onLoadError(String errorMessage);
    }
}
