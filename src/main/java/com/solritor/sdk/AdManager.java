package com.solritor.sdk;

import ads.core.AdManager.AdCallback;
import ads.core.AdManager.AdInfo;
import ads.core.AdManager.AdResult;
import ads.core.AdManager.AdsType;
import ads.core.AdManager.RequestCallback;
import ads.core.AdManager.ShowCallback;
import ads.core.SdkInitializer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.device.info.JsonUtils;
import app.device.info.Logger;
import com.solritor.services.ads.AdRequestManager;
import com.solritor.services.ServiceLocator;
import com.util.strings.HexXorCipher;

/**
 * Ad entry points called from the bridge layer.
 *
 * <p>Results are reported through {@link BridgeCallback} with a numeric
 * {@link BridgeCallback.Result} code and, where available, an ad-data map.</p>
 */
public class AdManager {
    protected static String TAG = HexXorCipher.decode("");

    /**
     * Checks whether an ad is available for {@code placement}.
     *
     * @param placement ad placement slot id
     * @param callback  receives {@code 0} when filled, {@code 1} when not filled, {@code 2} on error
     */
    public static void checkAdAvailable(String placement, BridgeCallback<Object> callback) {
        ads.core.AdManager.INSTANCE.consumeAd(placement, new ShowCallback() {
            @Override
            public void onResult(AdResult result) {
                if (callback != null) {
                    // 0 = filled, 1 = not filled
                    int resultCode = !result.filled ? 1 : 0;
                    callback.onResult(new BridgeCallback.Result(resultCode), null);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onResult(new BridgeCallback.Result(2), null);
                }
            }
        });
    }
    /**
     * Passes {@code activity} and {@code callback} on to {@link SdkInitializer#initWithActivity}.
     *
     * @param activity current foreground activity
     * @param callback receives the final verdict
     */
    public static void showConsentDialog(Activity activity, BridgeCallback callback) {
        Logger.info(TAG, HexXorCipher.decode(""));
        SdkInitializer.initWithActivity(activity, callback);
    }
    /**
     * Starts an activity for {@code url}.
     *
     * <p>{@code FLAG_ACTIVITY_NEW_TASK} is set so the call also works with a
     * non-Activity context.</p>
     *
     * @param context Android {@link Context} (Activity or Application)
     * @param url     URL string to open
     */
    public static void openUrl(Context context, String url) {
        Logger.info(TAG, HexXorCipher.decode("") + url);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Single-callback load path. Maps the ad events to:
     * <ul>
     *     <li>{@code onShown}  → {@code 0} with the ad-data map</li>
     *     <li>{@code onClicked} → {@code 301} with the ad-data map</li>
     *     <li>{@code onError}  → {@code 302}</li>
     * </ul>
     *
     * <p>Each event is also tracked. For Excitation ads the shown branch additionally
     * hands the ad to the ads plugin.</p>
     *
     * @param context  any Android Context
     * @param placement ad placement slot id
     * @param callback receives the result code + ad-data map
     */
    public static void loadAd(Context context, String placement, BridgeCallback<Map<String, Object>> callback) {
        BridgeCallback<Map<String, Object>> wrapped = BridgeCallback.wrap(callback);

        ServiceLocator.getEventTracker().track(HexXorCipher.decode(""), HexXorCipher.decode(""), placement);
        Logger.info(TAG, String.format(HexXorCipher.decode(""), placement));

        ads.core.AdManager.INSTANCE.showAd(placement, new AdCallback() {
            @Override
            public void onClicked(AdInfo adsInfo) {
                Map<String, Object> adData = new HashMap<>();
                adData.put(HexXorCipher.decode(""), adsInfo.adId);
                adData.put(HexXorCipher.decode(""), adsInfo.type.getValue());

                // 埋点
                ServiceLocator.getEventTracker().track(HexXorCipher.decode(""), new HashMap<String, Object>(){{
                    put(HexXorCipher.decode(""), adsInfo.adId);
                        put(HexXorCipher.decode(""), adsInfo.placement);
                        put(HexXorCipher.decode(""), placement);
                        put(HexXorCipher.decode(""), adsInfo.type);
                        put(HexXorCipher.decode(""), adsInfo.kind);

                }});

                Logger.info(TAG, HexXorCipher.decode("") + adData);
                wrapped.onResult(new BridgeCallback.Result(301), adData);
            }

            @Override
            public void onShown(AdInfo adsInfo) {
                // 埋点
                ServiceLocator.getEventTracker().track(HexXorCipher.decode(""), new HashMap<String, Object>(){{
                    put(HexXorCipher.decode(""), adsInfo.adId);
                    put(HexXorCipher.decode(""), adsInfo.placement);
                    put(HexXorCipher.decode(""), placement);
                    put(HexXorCipher.decode(""), adsInfo.type);
                    put(HexXorCipher.decode(""), adsInfo.kind);

                }});

                Map<String, Object> adData = new HashMap<>();
                adData.put(HexXorCipher.decode(""), adsInfo.adId);
                adData.put(HexXorCipher.decode(""), adsInfo.type.getValue());

                // 通知广告展示事件
                AdRequestManager.instance.notifyAdEvent(adsInfo);

                // 激励类广告交给插件处理
                if (AdsType.Excitation.equals(adsInfo.type)) {
                        ServiceLocator.getAdsPlugin().handleExcitation(context, adsInfo, null);
                }

                Logger.info(TAG, HexXorCipher.decode("") + adData);
                wrapped.onResult(new BridgeCallback.Result(0), adData);
            }

            @Override
            public void onError(String errorMessage) {
                ServiceLocator.getEventTracker().track(HexXorCipher.decode(""), new HashMap<String, Object>(){{
                    put(HexXorCipher.decode(""), placement);
                    put(HexXorCipher.decode(""), errorMessage);
                }});

                Logger.errorMessage(TAG, HexXorCipher.decode("") + errorMessage);
                wrapped.onResult(new BridgeCallback.Result(302), null);
            }
        });
    }
    /**
     * Two-step ad show: loads an ad for {@code placement} with {@code extras}, then
     * requests it and reports the outcome.
     *
     * <p>Result codes (the ad-data map is passed along with every code):</p>
     * <ul>
     *     <li>{@code 0}   — request succeeded and the ad is filled</li>
     *     <li>{@code 202} — request succeeded but the ad is not filled</li>
     *     <li>{@code 201} — request failed</li>
     *     <li>{@code 203} — load failed</li>
     * </ul>
     *
     * @param context   any Android Context
     * @param placement ad placement slot id
     * @param extras    caller-supplied values passed to the ad load
     * @param callback  receives the result code + ad-data map
     */
    public static void showAd(Context context, String placement, Map<String, Object> extras, BridgeCallback<Map<String, Object>> callback) {
        BridgeCallback<Map<String, Object>> wrapped = BridgeCallback.wrap(callback);
        Logger.info(TAG, String.format(HexXorCipher.decode(""), placement, extras));

        Map<String, Object> finalExtras = new HashMap<>();
        finalExtras.put(HexXorCipher.decode(""), placement);

        AdRequestManager.instance.requestAd(placement, extras, new AdRequestManager.AdLoadListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                Logger.info(TAG, String.format(HexXorCipher.decode(""), JsonUtils.toJson(finalExtras)));
                ads.core.AdManager.INSTANCE.requestAd(adInfo, new RequestCallback() {
                    @Override
                    public void onResult(AdResult result) {
                        if (!result.success) {
                            ServiceLocator.getEventTracker().track(HexXorCipher.decode(""), HexXorCipher.decode(""), placement);
                            Logger.info(TAG, String.format(HexXorCipher.decode(""), 201, finalExtras));
                            wrapped.onResult(new BridgeCallback.Result(201), finalExtras);
                            return;
                        }

                        finalExtras.put(HexXorCipher.decode(""), result.requestId);
                        finalExtras.put(HexXorCipher.decode(""), result.ad.kind.getValue());
                        finalExtras.put(HexXorCipher.decode(""), result.ad.type.getValue());

                        // 激励类广告补充额外信息
                        if (AdsType.Excitation.equals(adInfo.type)) {
                            Map<String, Object> data = ServiceLocator.getAdsPlugin().buildRewardExtras(adInfo.extras);
                            finalExtras.putAll(data);
                        }

                        int code = result.filled ? 0 : 202;
                        String tag = result.filled ? HexXorCipher.decode("") : HexXorCipher.decode("");

                        ServiceLocator.getEventTracker().track(tag, finalExtras);
                        Logger.info(TAG, String.format(HexXorCipher.decode(""), code, finalExtras));
                        wrapped.onResult(new BridgeCallback.Result(code), finalExtras);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // onload成功,但是请求广告失败的情况
                        onLoadError(errorMessage);
                    }
                });
            }

            @Override
            public void onLoadError(String errorMessage) {
                ServiceLocator.getEventTracker().track(HexXorCipher.decode(""), new HashMap<String, Object>(){{
                    put(HexXorCipher.decode(""), placement);
                    put(HexXorCipher.decode(""), errorMessage);
                }});

                Logger.errorMessage(TAG, String.format(HexXorCipher.decode(""), errorMessage, 203, finalExtras));
                wrapped.onResult(new BridgeCallback.Result(203), finalExtras);
            }
        });
    }
}
