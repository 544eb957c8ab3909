/*
 * Requests ads, keeps each requested ad in an in-memory map under a fresh request id, and later
 * shows it through the loader. requestAd settles whether the ad fills via fillByMode, then caches
 * it and returns the id. showAd passes that id to consumeAd, which looks the ad up and runs
 * fillByMode again; on a filled result showAd drops the cache entry and dispatches by kind to the
 * loader. In Auto mode the loader's first result is written back onto the ad's fillMode, so later
 * fills of the same AdInfo object skip the loader. requestAd must run before showAd, and its
 * request id must be passed on.
 */
package ads.core;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.device.info.JsonUtils;
import app.device.info.Logger;
import com.solritor.services.ServiceLocator;
import com.solritor.services.api.AdsLoader;
import com.util.strings.HexXorCipher;

public class AdManager {
    private static String TAG = HexXorCipher.decrypt("");

    /**
     * Shared instance; the cache and loader below belong to it, so ids requested through it can
     * only be shown through it.
     */
    public static AdManager INSTANCE = new AdManager();
    /**
     * Request id to ad. requestAd adds entries; showAd removes one after a filled result, and
     * consumeAd removes one when its fill fails.
     */
    private Map<String, AdInfo> cache = new HashMap<>();
    private AdsLoader loader = ServiceLocator.getAdsLoader();

    /**
     * Reports through the callback whether the ad can fill; only Auto mode for a non-Empty kind
     * asks the loader, and the other modes answer at once.
     */
    private void fillByMode(AdInfo ad, FillCallback callback) {
        boolean fill = false;
        switch (ad.fillMode) {
            /**
             * 1. 如果mode为Auto，需要通过loader加载，结果可能被记为ForceTrue或ForceFalse
             * 2. 如果mode为ForceTrue，则直接返回true
             * 3. 如果mode为ForceFalse，则直接返回false
             * 4. 如果mode为MaxTimes，记录错误日志，直接返回false
             */
            case Auto:
                // 真实广告需要加载
                if (AdsKind.Empty.equals(ad.kind)) {
                    // Empty ads fill at once with true, without calling the loader and without
                    // changing fillMode.
                    callback.onFilled(true);
                }
                else {
                    loader.loadWithKind(ad.kind, ad.placement, ad.adId,
                            new AdsLoader.ResultCallback() {
                                @Override
                                public void onResult(boolean success, boolean first) {
                                    if (first) {
                                        // Only the first result is written back. For example, a
                                        // successful first load sets ForceTrue, so the next
                                        // fillByMode on this ad goes to the ForceTrue case and
                                        // returns true without loading.
                                        ad.fillMode = success ? AdsFillMode.ForceTrue : AdsFillMode.ForceFalse;
                                    }
                                    callback.onFilled(success);
                                }

                                @Override
                                public void onError(String reason) {
                                    callback.onError(reason);
                                }
                            });
                }
                // Returns so the shared onFilled at the end is not called; in this case the
                // loader's callback delivers the answer.
                return;
            case MaxTimes:
                fill = false;
                // MaxTimes never fills; it is logged as an error with the kind and then reported
                // as not filled.
                Logger.errorMessage(TAG, String.format(HexXorCipher.decrypt(""), ad.kind));
                break;
            case ForceTrue:
                fill = true;
                break;
            case ForceFalse:
                fill = false;
                break;
            // Any other mode ends in onError. A null fillMode never gets here, because switching
            // on a null enum throws NullPointerException.
            default:
                callback.onError(HexXorCipher.decrypt("") + ad.fillMode);
                return;
        }
        // Shared exit for MaxTimes, ForceTrue and ForceFalse.
        callback.onFilled(fill);
    }

    /**
     * Logs the ad as JSON, then stores it. A repeated id would replace the earlier entry.
     */
    private void cacheAd(String requestId, AdInfo ad) {
        Logger.info(TAG, HexXorCipher.decrypt("") + JsonUtils.toJson(ad));
        cache.put(requestId, ad);
    }

    /**
     * 请求广告, 会将广告缓存到内存中
     */
    public void requestAd(AdInfo ad, RequestCallback cb) {
        // A null ad gets a result with success false and no request id, and nothing is cached.
        if (ad == null) {
            cb.onResult(new AdResult(false));
            return;
        }
        final AdResult result = new AdResult(true);
        fillByMode(ad, new FillCallback() {
            @Override
            public void onFilled(boolean filled) {
                // The id is made only once the fill is settled. The ad is cached even when filled
                // is false, so consumeAd can still find it later.
                result.requestId = UUID.randomUUID().toString().replace(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
                result.filled = filled;
                result.ad = ad;
                cacheAd(result.requestId, ad);
                cb.onResult(result);
            }

            @Override
            public void onError(String reason) {
                // A failed fill is passed on without caching, so the caller gets no request id.
                cb.onError(reason);
            }
        });
    }

    /**
     * 展示广告
     */
    public void showAd(final String requestId, AdCallback cb) {
        // Wraps cb so every event is dropped when cb is null, and the code below can call it
        // without checks.
        final AdCallback wrapped = new AdCallback() {
            @Override
            public void onClicked(AdInfo ad) {
                if (cb != null){
                    cb.onClicked(ad);
                }
            }

            @Override
            public void onShown(AdInfo ad) {
                if (cb != null){
                    cb.onShown(ad);
                }
            }

            @Override
            public void onError(String reason) {
                if (cb != null){
                    cb.onError(reason);
                }
            }
        };

        consumeAd(requestId, new ShowCallback() {
            @Override
            public void onResult(AdResult result) {
                // For an unfilled result the cache entry stays, so a later showAd with the same id
                // runs the fill again.
                if (!result.filled) {
                    wrapped.onError(HexXorCipher.decrypt(""));
                }
                else {
                    // Removed before showing, so each request id leads to at most one show.
                    cache.remove(requestId);
                    AdInfo ad = result.ad;
                    AdsKind kind = ad.kind;
                    // Splash, Native and Banner have no case here and fall to default, which
                    // reports an error naming the kind's value.
                    switch (kind) {
                        case Interstitial:
                            loader.showInterstitial(ad.placement, ad.adId, new AdsLoader.ShowAdCallback() {
                                @Override
                                public void onClicked() {
                                    wrapped.onClicked(result.ad);
                                }

                                @Override
                                public void onShown() {
                                    wrapped.onShown(result.ad);
                                }

                                @Override
                                public void onError(String reason) {
                                    wrapped.onError(HexXorCipher.decrypt("") + reason);
                                }
                            });
                            break;
                        case RewardVideo:
                            loader.showRewardedVideo(ad.placement, ad.adId, new AdsLoader.RewardedVideoCallback() {
                                @Override
                                public void onClicked() {
                                    wrapped.onClicked(result.ad);
                                }

                                @Override
                                public void onShown() {
                                    wrapped.onShown(result.ad);

                                }

                                @Override
                                public void onError(String reason) {
                                    wrapped.onError(HexXorCipher.decrypt("") + reason);
                                }
                            });
                            break;
                        case Empty:
                            // Empty has nothing to display, so it counts as shown at once.
                            wrapped.onShown(result.ad);
                            break;
                        default:
                            wrapped.onError(HexXorCipher.decrypt("") + kind.getValue());
                    }
                }
            }

            @Override
            public void onError(String reason) {
                wrapped.onError(reason);
            }
        });
    }

    /**
     * Looks up the cached ad and runs the fill again. On success the entry stays in the cache;
     * showAd removes it itself.
     */
    public void consumeAd(final String requestId, ShowCallback cb) {
        final AdInfo ad = cache.get(requestId);
        // An unknown or already-shown id is logged and reported through onError, and the fill is
        // never run.
        if (ad == null) {
            Logger.errorMessage(TAG, HexXorCipher.decrypt("") + requestId + HexXorCipher.decrypt(""));
            cb.onError(HexXorCipher.decrypt(""));
        }
        else {
            fillByMode(ad, new FillCallback() {
                @Override
                public void onFilled(boolean filled) {
                    AdResult result = new AdResult(true);
                    result.requestId = requestId;
                    result.filled = filled;
                    result.ad = ad;
                    Logger.info(TAG, HexXorCipher.decrypt("") + JsonUtils.toJson(result));
                    cb.onResult(result);
                }

                @Override
                public void onError(String reason) {
                    // A failed fill drops the entry, so the id cannot be used again.
                    cache.remove(requestId);
                    Logger.errorMessage(TAG, HexXorCipher.decrypt("") + reason);
                    cb.onError(reason);
                }
            });
        }
    }

    /**
     * Ad formats, each with a string value; fromValue returns null when no value matches.
     */
    public enum AdsKind {
        Empty(HexXorCipher.decrypt("")),
        Interstitial(HexXorCipher.decrypt("")),
        RewardVideo(HexXorCipher.decrypt("")),
        Splash(HexXorCipher.decrypt("")),
        Native(HexXorCipher.decrypt("")),
        Banner(HexXorCipher.decrypt(""));

        private String value;

        private AdsKind(String value) {
            this.value = value;
        }

        public static AdsKind fromValue(String kind){
            for (AdsKind d : AdsKind.values()){
                if (d.value.equals(kind)) {
                    return d;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Ad types with string values; fromValue returns null for an unknown value. No method in this
     * class reads an ad's type.
     */
    public enum AdsType {
        None(HexXorCipher.decrypt("")),
        Normal(HexXorCipher.decrypt("")),
        Excitation(HexXorCipher.decrypt(""));

        private String value;

        private AdsType(String value) {
            this.value = value;
        }

        public static AdsType fromValue(String value){
            for (AdsType d : AdsType.values()){
                if (d.value.equals(value)) {
                    return d;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * How fillByMode decides a fill. Codes run from 0 to 3, and fromCode returns null for any
     * other number.
     */
    public enum AdsFillMode {
        Auto(0), ForceTrue(1), ForceFalse(2), MaxTimes(3);
        private int code;

        private AdsFillMode(int code) {
            this.code = code;
        }

        public static AdsFillMode fromCode(int code) {
            for (AdsFillMode f : AdsFillMode.values()) {
                if (f.code == code) {
                    return f;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Ad description passed to requestAd. fillMode can change: an Auto load rewrites it on the
     * ad's first result.
     */
    public static class AdInfo {
        public String adId;
        public AdsKind kind;
        public AdsType type;
        public String placement;
        public AdsFillMode fillMode;
        public Map<String, Object> extras;
    }

    /**
     * success is false only when requestAd got a null ad. filled says whether the ad can be shown.
     */
    public static class AdResult {
        public AdResult(boolean success) {
            this.success = success;
        }

        public boolean success;
        public boolean filled;
        public String requestId;
        public AdInfo ad;
    }

    /**
     * Internal result of fillByMode; exactly one of its methods is called for each fill.
     */
    interface FillCallback {
        void onFilled(boolean filled);
        void onError(String reason);
    }

    public interface RequestCallback {
        void onResult(AdResult result);
        void onError(String reason);
    }

    public interface ShowCallback {
        void onResult(AdResult result);
        void onError(String reason);
    }

    /**
     * Show events for a caller. The ad passed in is the one cached for the request id.
     */
    public interface AdCallback {
        void onClicked(AdInfo ad);
        void onShown(AdInfo ad);
        void onError(String reason);
    }



}
