package com.ironsource.mediationsdk.listeners;

import java.util.Map;

import org.json.JSONObject;

/**
 * This class holds configuration properties.
 * The keys and jsonObject stored inside are changed at runtime.
 */
public class ConfigStore {

    /**
     * Statics
     */
    public static final String USER_ID_TYPE_KEY = "userIdType";
    /**
     * The key value is a plain string and must match the one other code uses to read it.
     */
    public static final String ALLOW_LOCATION_KEY = "GeneralProperties.ALLOW_LOCATION_SHARED_PREFS_KEY";

    /**
     * Members
     */
    private JSONObject properties;
    private static ConfigStore instance;

    /**
     * Constructor
     */
    private ConfigStore() {
        // Starts empty; all state lives in this one JSONObject.
        properties = new JSONObject();
    }

    /**
     * Get the instance of ConfigStore.
     * If there isn't any, instantiate one
     * @return
     */
    public static synchronized ConfigStore getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one instance.
        if(null == instance) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * Get the stored properties JSONObject
     * @return the stored JSONObject
     */
    public synchronized JSONObject getProperties() {
        // Returns the live object, not a copy, so changes made by callers change the store itself.
        return properties;
    }

    public synchronized String getString(String key) {
        // For a missing key, optString gives an empty string rather than null.
        return properties.optString(key);
    }

    /**
     * insert a value to the config store
     * @param key
     * @param value
     */
    public synchronized void put(String key, Object value) {
        try {
            // A value that JSONObject rejects is dropped without notice, and a null value removes
            // the key.
            properties.put(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * insert all given settings into the config store
     * @param settings
     */
    public synchronized void putAll(Map<String, Object> settings) {
        if (settings == null) {
            return;
        }

        // put is also synchronized; the lock is reentrant, so the whole batch is applied without
        // other callers interleaving.
        for (String key : settings.keySet()) {
            put(key, settings.get(key));
        }
    }


}
