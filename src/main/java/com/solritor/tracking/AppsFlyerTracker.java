/*
 * Implements AppStorage, but only initialize and getAll do any work, and every other method body
 * is empty. initialize configures the AppsFlyer SDK with a key, a customer user id and the Android
 * ID, then registers a listener and starts tracking. The listener stores conversion data in a
 * field that getAll reads and reports conversion results and failures through ServiceLocator's
 * event tracker.
 */
package com.solritor.tracking;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.solritor.services.ServiceLocator;
import com.solritor.services.api.AppStorage;
import com.util.strings.HexXorCipher;

import java.util.HashMap;
import java.util.Map;

import app.device.info.DeviceInfo2;
import app.device.info.Logger;

public class AppsFlyerTracker implements AppStorage {

    // appsflyer implementation
    private Map<String, Object> conversionData;

    @Override
    public void configureAd(String av, String adFreq, String appFreq, int oAdWait, String oAdUnit, String iAdUnit, boolean iAdShowAlways, int iAdFrequency)
    {

    }

    @Override
    public void configureAdExtended(String av, String adFreq, String appFreq, int oAdWait, boolean showOpenAd, String oAdUnit, String iAdUnit, boolean iAdShowAlways, int iAdFrequency)
    {

    }

    @Override
    public Map<String, Object> getAll()
    {
        return conversionData;
    }

    @Override
    public void attach(Context context)
    {

    }

    @Override
    public void initialize(final Application application) {

        try {
            Logger.debug(HexXorCipher.decrypt(""));
            // The same value is stored in AppsFlyerProperties and passed to init, so both use one
            // key.
            String appKey = HexXorCipher.decrypt("");
            Logger.errorMessage(HexXorCipher.decrypt(""));

            // 1) store the app key in the AppsFlyer properties
            AppsFlyerProperties.getInstance().set(HexXorCipher.decrypt(""), appKey);

            // 2) Set CustomerUserID
            String customerID = app.device.info2.DeviceIdentity.getDeviceId(application);
            // A null device id leaves the customer user id unset instead of passing null to the
            // SDK.
            if (customerID != null) {
                AppsFlyerLib.getInstance().setCustomerUserId(customerID);
            }

            // 3) Get device info
            String androidId = DeviceInfo2.getInstance(application).getAndroidId(application);
            Logger.info(HexXorCipher.decrypt("") + AppsFlyerLib.getInstance().getSdkVersion()
                    + HexXorCipher.decrypt("") + androidId);

            // 4) Collect and set the Android ID
            AppsFlyerLib.getInstance().setCollectAndroidID(true);
            // Both Android ID settings are applied before init runs further down.
            AppsFlyerLib.getInstance().setAndroidIdData(androidId);

            // Only onConversionDataSuccess changes state; the other three callbacks just log, and
            // onConversionDataFail also reports an event.
            AppsFlyerConversionListener appsFlyerConversionListener = new AppsFlyerConversionListener() {
                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {
                    Logger.errorMessage(HexXorCipher.decrypt("") + conversionData);
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    Logger.errorMessage(HexXorCipher.decrypt("") + errorMessage);
                }

                @Override
                public void onConversionDataFail(String errorMessage) {
                    // The failure is reported as an event whose map holds the error message under
                    // a single key.
                    ServiceLocator.getEventTracker().logEventMap(
                            HexXorCipher.decrypt(""),
                            new HashMap<String, Object>() {
                                {
                                    put(HexXorCipher.decrypt(""), errorMessage);
                                }
                            }
                    );
                    Logger.errorMessage(HexXorCipher.decrypt("") + errorMessage);
                }

                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    Logger.errorMessage(HexXorCipher.decrypt("") + conversionData);
                    AppsFlyerTracker.this.conversionData = conversionData;
                    // logEventMap converts nested Map values in this map to JSONObject in place,
                    // which also changes the map that getAll returns.
                    ServiceLocator.getEventTracker().logEventMap(HexXorCipher.decrypt(""), conversionData);
                }
            };
            // init registers the key and the listener, then startTracking is called on the same
            // singleton with the same application.
            AppsFlyerLib.getInstance().init(appKey, appsFlyerConversionListener, application);
            AppsFlyerLib.getInstance().startTracking(application);

            // The UID is only logged; the event sent next carries a null map, which logEventMap
            // passes on without conversion.
            String appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(application);
            ServiceLocator.getEventTracker().logEventMap(
                    HexXorCipher.decrypt(""),
                    null);

            Logger.debug(HexXorCipher.decrypt("") + appsFlyerUID);

        } catch (Exception e) {
            // Any exception during setup is reported as an event carrying the exception message
            // (which may be null), then logged and printed; initialize returns normally, and the
            // steps after the failing one are skipped.
            ServiceLocator.getEventTracker().logEventMap(
                    HexXorCipher.decrypt(""),
                    new HashMap<String, Object>() {
                        {
                            put(HexXorCipher.decrypt(""), e.getMessage());
                        }
                    }
            );
            Logger.errorMessage(HexXorCipher.decrypt(""));
            e.printStackTrace();
        }
    }

    @Override
    public void save(String key, Object val)
    {

    }

    @Override
    public void setFlag(String key, boolean enabled) {

    }

    @Override
    public void setConsent(String key, boolean enabled) {

    }

    @Override
    public void remove(String key)
    {

    }

    @Override
    public void setLevel(int level) {

    }

    @Override
    public void putMap(String key, Map<String, Object> map)
    {

    }

    @Override
    public void saveBoolean(String key, boolean value)
    {

    }
}
