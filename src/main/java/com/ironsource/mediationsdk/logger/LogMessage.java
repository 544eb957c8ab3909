package com.ironsource.mediationsdk.logger;

import org.json.JSONException;
import org.json.JSONObject;

class LogMessage {

    private IronSourceLogger.IronSourceTag tag;
    private String timestamp;
    private String message;
    private int level;

    /**
     * Constructor
     *
     * @param tag
     * @param timestamp
     * @param message
     * @param level
     */
    public LogMessage(IronSourceLogger.IronSourceTag tag, String timestamp, String message, int level) {
        this.tag = tag;
        this.timestamp = timestamp;
        this.message = message;
        this.level = level;
    }

    /**
     * General getters
     */
    public int getLevel() {
        return level;
    }

    /**
     * Writes all parameters to JSON object and returns it.
     *
     * @return JSON representation of this object
     */
    public JSONObject toJson() {
        // With org.json, putting a null timestamp or message removes that key, so the key is
        // absent rather than set to null.
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", timestamp);
            json.put("tag", tag);
            json.put("level", level);
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
