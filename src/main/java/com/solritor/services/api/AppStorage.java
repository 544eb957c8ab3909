/*
 * Declares the store's setup (attach, initialize), two ad-configuration calls, key-based writes
 * and removals, and reads of its contents. getInstallData defaults to getAll, so an implementation
 * that overrides neither returns its whole store as install data.
 */
package com.solritor.services.api;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/** The app's install-attribution store. */
public interface AppStorage {
    void configureAd(String av, String adFreq, String appFreq, int oAdWait, String oAdUnit, String iAdUnit, boolean iAdShowAlways, int iAdFrequency);

    /**
     * Takes the same values as configureAd, plus showOpenAd placed right after oAdWait.
     */
    void configureAdExtended(String av, String adFreq, String appFreq, int oAdWait, boolean showOpenAd, String oAdUnit, String iAdUnit, boolean iAdShowAlways, int iAdFrequency);

    Map<String, Object> getAll();

    void attach(Context context);

    void initialize(Application application);

    void save(String key, Object val);

    void setFlag(String key, boolean enabled);

    void setConsent(String key, boolean enabled);

    void remove(String key);

    void setLevel(int level);

    void putMap(String key, Map<String, Object> map);

    void saveBoolean(String key, boolean value);

    /** The install attribution data, null until it has arrived. */
    default Map<String, Object> getInstallData() {
        // Whatever getAll returns, unless an implementation overrides this.
        return getAll();
    }
}
