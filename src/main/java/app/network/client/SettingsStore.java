/*
 * Holds process-wide session values (region, account, token and a map of extra string pairs) in
 * one in-memory singleton that any caller can read or change.
 */
package app.network.client;

import android.content.Context;

import com.strings.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class SettingsStore {
    private SettingsStore() {

    }

    /**
     * The JVM initializes this holder class the first time getInstance runs, creating exactly one
     * SettingsStore.
     */
    static class SingletonHolder {
        static final SettingsStore INSTANCE = new SettingsStore();
    }

    public static SettingsStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A plain HashMap, so putExtra with an existing key overwrites it. getExtras returns this same
     * map, so a caller's edits change the stored extras.
     */
    private Map<String, String> extras = new HashMap<>();

    /**
     * Starts as a decoded default until setRegion replaces it.
     */
    private String region = StringDecoder.decode("");

    private String account;

    /**
     * account and token stay null until their setters are called.
     */
    private String token;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void init(Context context) {
    }

    public void removeExtra(String key) {
        extras.remove(key);
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
