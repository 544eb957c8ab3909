package com.solritor.sdk;

import android.app.Activity;

import app.network.model.ExchangeRecord;
import auth.session.LoginFlow;
import auth.session.LoginProvider;
import net.garrobex.SessionManager;

import java.util.List;
import java.util.Map;

/**
 * The account calls of the bridge ({@link UnityBridge2}) over the sign-in ({@link LoginFlow}) and
 * the game-server session ({@link SessionManager}). Answers: {@code 0} done, {@code 1000} failed.
 */
public class AccountSdk {
    private static final LoginProvider loginProvider = new LoginFlow();

    /** Signs the player in; {@code action} and {@code accountNo} are not used by the sign-in. */
    public static void login(Activity activity, String action, String accountNo, BridgeCallback callback) {
        loginProvider.login(activity, new LoginProvider.LoginListener() {
            @Override
            public void onSuccess(String accessToken) {
                callback.onResult(new BridgeCallback.Result(0), null);
            }

            @Override
            public void onError(String message) {
                callback.onResult(new BridgeCallback.Result(1000, message), null);
            }
        });
    }

    public static void fetchAccountList(String taskId, BridgeCallback<List<ExchangeRecord>> callback) {
        SessionManager.fetchHistory(taskId, new SessionManager.ResultCallback<List<ExchangeRecord>>() {
            @Override
            public void onSuccess(List<ExchangeRecord> result) {
                callback.onResult(new BridgeCallback.Result(0), result);
            }

            @Override
            public void onError(Throwable t) {
                callback.onResult(new BridgeCallback.Result(1000, t.getMessage()), null);
            }
        });
    }

    public static Map<String, Object> getUserInfo() {
        return SessionManager.getUserData();
    }

    public static Map<String, Object> getAccountInfo() {
        return SessionManager.getOnlineParams();
    }

    public static List<Map<String, Object>> getAccountList() {
        return SessionManager.getTasks();
    }

    /** Starts the sign-in unless the player is signed in already. */
    public static void authenticate(Activity activity) {
        if (!loginProvider.isLoggedIn()) {
            loginProvider.login(activity, null);
        }
    }
}
