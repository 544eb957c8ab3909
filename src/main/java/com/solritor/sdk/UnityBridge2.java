/*
 * Registers Unity-callable account actions in the constructor. Each handler reads string
 * parameters from the incoming map, calls an AccountSdk method and answers once through its
 * callback with a response built from a result code and a payload. Login and account-list fetch
 * answer later, when AccountSdk reports back; the three getters and authenticate answer before the
 * handler returns.
 */
package com.solritor.sdk;

import com.unity3d.player.UnityPlayer;

import app.network.model.ExchangeRecord;
import com.util.strings.HexXorCipher;

import java.util.List;
import java.util.Map;

/**
 * Registers the account actions reachable from Unity.
 *
 * <p>{@link BridgeModule} handles the plumbing.</p>
 */
class UnityBridge2 extends BridgeModule {

    UnityBridge2() {

        register(HexXorCipher.decode(""), (params, cb) -> {
            String action = (String) params.get(HexXorCipher.decode(""));
            String accountNo = (String) params.get(HexXorCipher.decode(""));
            // The SDK's payload is dropped, so Unity receives only the result code for a login.
            AccountSdk.login(UnityPlayer.currentActivity, action, accountNo, new BridgeCallback() {
                @Override
                public void onResult(BridgeCallback.Result result, Object payload) {
                    cb.onResponse(BridgeModule.buildResponse(result, null));
                }
            });
        });


        register(HexXorCipher.decode(""), (params, cb) -> {
            String accountNo = (String) params.get(HexXorCipher.decode(""));
            // The record list from the SDK is passed to Unity unchanged along with its result
            // code.
            AccountSdk.fetchAccountList(accountNo, new BridgeCallback<List<ExchangeRecord>>() {
                @Override
                public void onResult(Result result, List<ExchangeRecord> payload) {
                    cb.onResponse(BridgeModule.buildResponse(result, payload));
                }
            });
        });




        register(HexXorCipher.decode(""), (params, cb) -> {
            Map<String, Object> result = AccountSdk.getUserInfo(); // map-like
            // A null map gives code 1000 with a null payload; any map, even an empty one, gives
            // code 0.
            int code = (result == null ? 1000 : 0);
            cb.onResponse(BridgeModule.buildResponse(new BridgeCallback.Result(code), result));
        });


        register(HexXorCipher.decode(""), (params, cb) -> {
            Map<String, Object> result = AccountSdk.getAccountInfo(); // map-like
            int code = (result == null ? 1000 : 0);

            cb.onResponse(BridgeModule.buildResponse(new BridgeCallback.Result(code), result));
        });


        register(HexXorCipher.decode(""), (params, cb) -> {
            List<Map<String, Object>> result = AccountSdk.getAccountList(); // array of map
            int code = (result == null ? 1000 : 0);
            cb.onResponse(BridgeModule.buildResponse(new BridgeCallback.Result(code), result));
        });


        register(HexXorCipher.decode(""), (params, cb) -> {
            // Code 0 is sent as soon as authenticate returns, so no outcome of the authentication
            // reaches Unity.
            AccountSdk.authenticate(UnityPlayer.currentActivity);
            cb.onResponse(BridgeModule.buildResponse(new BridgeCallback.Result(0), null));
        });


    }
}
