/*
 * Registers four named actions with the parent registry when constructed, and each action answers
 * exactly once through the result callback. Two of them return SessionManager data unchanged. One
 * builds a map from the session's initialized flag and the user id held in SdkConfig. One turns
 * request parameters into a PropertyEvent and submits it.
 */
package com.ads.config;

import ads.core.HandlerRegistry;

import com.util.strings.HexXorCipher;

import net.garrobex.SessionManager;
import app.network.model.PropertyEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * ApiHandlerRegistry - registers the named actions this module exposes
 * through {@link HandlerRegistry}.
 */
class ApiHandlerRegistry extends HandlerRegistry {
    ApiHandlerRegistry() {
        register(HexXorCipher.decrypt(""), new Action() {
            @Override
            public void execute(Map<String, Object> params, ResultCallback success) {
                success.onResponse(SessionManager.getUserData());
            }
        });
        register(HexXorCipher.decrypt(""), new Action() {
            @Override
            public void execute(Map<String, Object> params, ResultCallback success) {
                success.onResponse(SessionManager.getOnlineParams());
            }
        });
        register(HexXorCipher.decrypt(""), new Action() {
            @Override
            public void execute(Map<String, Object> params, ResultCallback success) {
                Map<String, Object> resultMap = new HashMap<String, Object>();
                // The user id is -1 until SdkConfig.setUserId is called, so callers can tell when
                // no user id has been set.
                resultMap.put(HexXorCipher.decrypt(""), SessionManager.isInitialized());
                resultMap.put(HexXorCipher.decrypt(""), SdkConfig.getUserId());
                success.onResponse(resultMap);
            }
        });
        register(HexXorCipher.decrypt(""), new Action() {
            @Override
            public void execute(Map<String, Object> params, ResultCallback success) {
                PropertyEvent propertyEvent = new PropertyEvent();
                // The cast throws ClassCastException if the parameter is present but is not a
                // String.
                propertyEvent.propertyKey = (String) params.get(HexXorCipher.decrypt(""));
                // Going through String.valueOf accepts both a number and a numeric string, for
                // example 5 or "5" both give 5L. A missing key becomes "null" and throws
                // NumberFormatException, so nothing is submitted and the callback never runs.
                propertyEvent.propertyValue = Long.valueOf(String.valueOf(params.get(HexXorCipher.decrypt(""))));
                propertyEvent.event = (String) params.get(HexXorCipher.decrypt(""));
                SessionManager.submitRecord(propertyEvent, true, null);
                // The caller gets a fixed decoded string as its reply rather than any result from
                // the submission.
                success.onResponse(HexXorCipher.decrypt(""));
            }
        });

    }
}
