/*
 * Registers bridge actions when constructed. The ads plugin's own handler registry is added first,
 * then five actions that call AdManager, each keyed by a name from HexXorCipher.decode. Four of
 * them pass AdManager's BridgeCallback answer to the game as a map built by buildResponse. The URL
 * action answers at once. An AdsPlugin must be registered in ServiceLocator before construction,
 * since its registry is added first.
 */
package com.solritor.sdk;

import com.unity3d.player.UnityPlayer;

import ads.core.HandlerRegistry;
import com.solritor.services.ServiceLocator;
import com.util.strings.HexXorCipher;

import java.util.Map;

/**
 * The bridge's ad actions ({@link AdManager}) and the ads plugin's actions, and the plumbing
 * that turns a {@link BridgeCallback} answer into the response the game receives.
 */
public class BridgeModule extends HandlerRegistry {

    public BridgeModule() {
        addHandler(ServiceLocator.getAdsPlugin().createHandlerRegistry());

        register(HexXorCipher.decode(""), (params, cb) ->
                AdManager.checkAdAvailable((String) params.get(HexXorCipher.decode("")), answer(cb)));

        register(HexXorCipher.decode(""), (params, cb) ->
                AdManager.showConsentDialog(UnityPlayer.currentActivity, answer(cb)));

        register(HexXorCipher.decode(""), (params, cb) -> {
            AdManager.openUrl(UnityPlayer.currentActivity, (String) params.get(HexXorCipher.decode("")));
            // Answers code 0 right after openUrl returns, without waiting for any outcome of it.
            cb.onResponse(buildResponse(new BridgeCallback.Result(0), null));
        });

        register(HexXorCipher.decode(""), (params, cb) ->
                AdManager.loadAd(UnityPlayer.currentActivity, (String) params.get(HexXorCipher.decode("")), answer(cb)));

        register(HexXorCipher.decode(""), (params, cb) ->
                AdManager.showAd(UnityPlayer.currentActivity, (String) params.get(HexXorCipher.decode("")), params, answer(cb)));
    }

    public static Map<String, Object> buildResponse(BridgeCallback.Result result, Object payload) {
        return UnityBridge.buildResultJson(result, payload);
    }

    /**
     * Adapts a ResultCallback to a BridgeCallback: each result and payload becomes a map from
     * UnityBridge.buildResultJson before it is handed on.
     */
    private static <T> BridgeCallback<T> answer(ResultCallback cb) {
        return (result, payload) -> cb.onResponse(buildResponse(result, payload));
    }
}
