/*
 * Parses one JSON configuration entry into an id, label, url, numeric ratio and extras object,
 * which are exposed through getters. Each field is read in a separate try block. A missing or
 * mistyped field logs an error with the full source JSON appended and leaves that field's default
 * in place.
 */
package com.galvono;

import com.util.strings.HexXorCipher;

import org.json.JSONObject;

public class ResponseConfig {
    private String id= HexXorCipher.decrypt("");
    private  String url;
    private String label;
    /**
     * Remains -1 when the ratio cannot be read as a double, marking it as absent.
     */
    private double ratio=-1;
    private JSONObject extras;
    ResponseConfig(JSONObject j){
        try{
            id=j.getString(HexXorCipher.decrypt(""));
        }
        catch (Exception e){
            AdEventTracker.logError(HexXorCipher.decrypt("")+j);
        }
        label=HexXorCipher.decrypt("");
        try{

            label=j.getString(HexXorCipher.decrypt(""));
        }
        catch (Exception e){
            AdEventTracker.logError(HexXorCipher.decrypt("")+j);
        }
        // Starts as an empty object, so getExtras is non-null even when both later lookups fail. A
        // successful second lookup replaces whatever the first one set.
        extras=new JSONObject();
        try {
            extras=j.getJSONObject(HexXorCipher.decrypt(""));
        }
        catch (Exception e){
            AdEventTracker.logError(HexXorCipher.decrypt("")+j);
        }
        try{

            ratio = j.getDouble(HexXorCipher.decrypt(""));
        }

        catch (Exception e){
            AdEventTracker.logError(HexXorCipher.decrypt("")+j);
        }
        try{
            extras = j.getJSONObject(HexXorCipher.decrypt(""));
        }
        catch (Exception e){
            AdEventTracker.logError(HexXorCipher.decrypt("")+j);
        }
        try{
            this.url = j.getString(HexXorCipher.decrypt(""));
        }
        catch (Exception e){
            AdEventTracker.logError(HexXorCipher.decrypt("")+j);
        }
    }
    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }


    public double getRatio() {
        return ratio;
    }

    public JSONObject getExtras() {
        return extras;
    }
    public String getUrl() {
        return url;
    }
}
