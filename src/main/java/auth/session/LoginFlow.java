/*
 * Runs a two-stage, risk-checked login. login sends a risk query built from app config, package
 * name and device data, and handleCheckResult either ends with success or error or, for one
 * response type, moves on to verification. Before verifying, waitForInstallData polls app storage
 * on a background thread for install attribution data, and requestLogin then sends the verify
 * token and id together with that data. handleVerifyResult maps the verify reply to success,
 * error, another wait or a fresh login. Results after the risk query reach the caller through a
 * wrapper listener that also sets the static flag read by isLoggedIn.
 */
package auth.session;

import app.device.info.DeviceInfo;
import app.device.info.Logger;
import app.device.info.StringUtils;
import app.device.info2.DeviceIdentity;
import app.network.client.ResponseDispatcher;
import app.risk.client.RiskClient;
import app.risk.model.RiskCheckRequest;
import app.risk.model.RiskResult;
import app.risk.model.VerifyRequest;
import app.risk.model.VerifyResult;

import android.content.Context;

import com.ads.config.SdkConfig;
import com.solritor.services.ServiceLocator;
import com.util.strings.HexXorCipher;

import org.json.JSONObject;

public class LoginFlow implements LoginProvider {
    /**
     * Static, so it is shared by all LoginFlow instances. Only the wrapper listener in requestInit
     * changes it: true on success and false on error. It stays false until a login reports an
     * outcome.
     */
    private static boolean loggedIn = false;

    /**
     * Prefix prepended to the debug messages in requestLogin and requestInit.
     */
    private static final String logPrefix = HexXorCipher.decrypt("");

    /**
     * Waits on a new thread so the caller returns at once. The polled map is only a readiness
     * check, because requestLogin reads install data from storage again itself.
     */
    private void waitForInstallData(final Context context, final VerifyResult verifyResult,
                                    final LoginProvider.LoginListener listener) {
        (new java.lang.Thread(new java.lang.Runnable() {
            @Override
            public void run() {
                // Poll for install attribution data, up to 10 times two seconds apart
                java.util.Map<java.lang.String, java.lang.Object> installData =
                        com.solritor.services.ServiceLocator.getAppStorage().getInstallData();
                int retry = 0;
                // Stops as soon as data appears or after 10 sleeps of 2000 ms, so at most about 20
                // seconds. For example, data arriving during the third sleep ends the loop with
                // retry at 3.
                while (installData == null && retry < 10) {
                    retry++;
                    try {
                        java.lang.Thread.sleep(2000);
                        installData = com.solritor.services.ServiceLocator.getAppStorage().getInstallData();
                    } catch (java.lang.InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt starts a fresh login through login with the same listener.
                        login(context, listener);
                    }
                }
                // Runs whether or not data arrived, so after the tenth try the verify request can
                // go out without install data.
                requestLogin(context, verifyResult, listener);
            }
        })).start();
    }


    private void requestLogin(final Context context, final VerifyResult verifyResult,
                              final LoginProvider.LoginListener listener) {

        Logger.debug(logPrefix + HexXorCipher.decrypt(""));


        VerifyRequest request = new VerifyRequest();
        request.verifyToken = verifyResult.verifyToken;
        java.util.Map<java.lang.String, java.lang.Object> installData =
                com.solritor.services.ServiceLocator.getAppStorage().getInstallData();

        // Install data is optional. When storage has none, appsFlyerInstall stays unset; otherwise
        // the whole map is sent as one JSON string.
        if (installData != null) {
            request.appsFlyerInstall = new JSONObject(installData).toString();
        }

        request.deviceInfo = DeviceInfo.getInstance().toMap();

        // verifyId and verifyToken both come from the risk-query reply, which is handed down
        // through waitForInstallData.
        request.verifyId = verifyResult.verifyId;
        request.pn = context.getPackageName();
        request.cpId = SdkConfig
                .getAppId();
        request.gameId = SdkConfig.getAppSecret();
        // puid here is DeviceIdentity's id, while requestInit puts DeviceInfo's uid in the same
        // field.
        request.puid = DeviceIdentity.getDeviceId(context);


        RiskClient.getInstance().verify(request, new ResponseDispatcher.ResponseListener<RiskResult>() {
            @Override
            public void onResponse(ResponseDispatcher.ApiError apiError, RiskResult response) {
                // A transport error ends the flow. The caller receives the error text, and the
                // same text is tracked as an event.
                if (apiError != null) {
                    listener.onError(apiError.toString());
                    ServiceLocator.getEventTracker().track(
                            HexXorCipher.decrypt(""),
                            HexXorCipher.decrypt(""),
                            apiError.toString());
                    return;
                }
                // An empty result counts as failure, so handleVerifyResult is only reached with a
                // non-empty result.
                if (StringUtils.isEmpty(response.result)) {
                    ServiceLocator.getEventTracker().track(
                            HexXorCipher.decrypt(""),
                            HexXorCipher.decrypt(""),
                            HexXorCipher.decrypt(""));
                    listener.onError(HexXorCipher.decrypt(""));
                    return;
                }
                handleVerifyResult(context, verifyResult, response, listener);

            }

            @Override
            public void onError(java.lang.Throwable throwable) {
                listener.onError(throwable.getMessage());
                ServiceLocator.getEventTracker().track(
                        HexXorCipher.decrypt(""),
                        HexXorCipher.decrypt(""),
                        throwable.getMessage());
            }
        });
    }

    private void requestInit(final Context context, final LoginProvider.LoginListener listener) {
        Logger.debug(logPrefix + HexXorCipher.decrypt(""));
        // Wraps the caller's listener so each outcome updates loggedIn before it is forwarded. A
        // null caller listener is allowed, in which case only the flag changes.
        final LoginProvider.LoginListener wrapped = new LoginProvider.LoginListener() {
            @Override
            public void onError(java.lang.String error) {
                loggedIn = false;
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onSuccess(java.lang.String accessToken) {
                loggedIn = true;
                if (listener != null) {
                    listener.onSuccess(accessToken);
                }
            }
        };
        ServiceLocator.getEventTracker().track(
                HexXorCipher.decrypt("")
                , null);
        // Builds the risk-query request from the app id, app secret, device map, package name and
        // DeviceInfo uid.
        final RiskCheckRequest request = new RiskCheckRequest();

        request.cpId = SdkConfig.getAppId();
        request.gameId = SdkConfig.getAppSecret();
        request.deviceInfo = DeviceInfo.getInstance().toMap();
        request.pn = context.getPackageName();
        request.puid = DeviceInfo.getInstance().getUid();
        RiskClient.getInstance().queryRisk(request, new ResponseDispatcher.ResponseListener<VerifyResult>() {
            @Override
            public void onResponse(ResponseDispatcher.ApiError apiError, VerifyResult response) {


                Logger.debug(HexXorCipher.decrypt("") + apiError);
                if (apiError != null) {
                    wrapped.onError(apiError.toString());
                    return;
                }
                // With no API error, the reply goes to handleCheckResult, which handles the case
                // where it is null.
                handleCheckResult(context, response, wrapped);
            }

            @Override
            public void onError(java.lang.Throwable throwable) {
                wrapped.onError(throwable.getMessage());
            }
        });
    }

    private void handleVerifyResult(
            Context context, VerifyResult verifyResult, RiskResult response,
            LoginProvider.LoginListener listener) {

        // Tracks the verify result, or a fixed string when the response is null.
        ServiceLocator.getEventTracker().track(
                HexXorCipher.decrypt(""),
                HexXorCipher.decrypt(""), response == null ?
                        HexXorCipher.decrypt("") : response.result);

        if (response == null) {
            listener.onError(HexXorCipher.decrypt(""));
            return;
        }

        // Four result values lead to four paths: wait for install data and verify again, restart
        // the whole login, succeed with desc, or fail with desc. A result matching none of them
        // calls no listener method.
        if (response.result.equals(HexXorCipher.decrypt(""))) {
            waitForInstallData(context, verifyResult, listener);

        } else if (response.result.equals(HexXorCipher.decrypt(""))) {
            login(context, listener);
        } else if (response.result.equals(HexXorCipher.decrypt(""))) {
            listener.onSuccess(response.desc);
        } else if (response.result.equals(HexXorCipher.decrypt(""))) {
            listener.onError(response.desc);
        }
    }

    private void handleCheckResult(
            Context context,
            VerifyResult response, LoginProvider.LoginListener listener) {

        if (response == null) {
            ServiceLocator.getEventTracker().track(
                    HexXorCipher.decrypt(""),
                    HexXorCipher.decrypt(""),
                    HexXorCipher.decrypt(""));
            listener.onError(HexXorCipher.decrypt(""));
            return;
        }

        ServiceLocator.getEventTracker().track(
                HexXorCipher.decrypt(""),
                HexXorCipher.decrypt(""), response.toString());

        // A matching type takes the verify path and skips the result checks below.
        if (HexXorCipher.decrypt("").equals(response.type)) {
            ServiceLocator.getEventTracker().track(
                    HexXorCipher.decrypt(""), null);
            waitForInstallData(context, response, listener);
            return;
        }

        // One result value fails with desc, another succeeds with desc passed as the token, and
        // any other non-empty value fails with a fixed message.
        if (!StringUtils.isEmpty(response.result)) {
            String error;
            if (response.result.equals(HexXorCipher.decrypt(""))) {
                error = response.desc;
            } else if (response.result.equals(HexXorCipher.decrypt(""))) {
                listener.onSuccess(response.desc);
                return;
            } else {
                error = HexXorCipher.decrypt("");
            }
            listener.onError(error);
            return;
        }
        // Reached when the type did not match and the result is empty.
        listener.onError(HexXorCipher.decrypt(""));
    }

    @Override
    public void login(Context context, LoginProvider.LoginListener listener) {
        // Each call starts a new risk query, whatever the current value of loggedIn.
        requestInit(context, listener);
    }

    @Override
    public boolean isLoggedIn() {
        // Reflects only the latest outcome reported through any wrapper listener, across all
        // instances.
        return loggedIn;
    }
}
