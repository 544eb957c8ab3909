/*
 * Captures and serializes details of a failed ad load for reporting. The constructor snapshots an
 * AdResponse plus a caller-supplied attempt count and message. The two static builders turn either
 * an AdResponse or a bare ad unit id and adapter class into a JSONObject. Both builders guard each
 * field with its own try block, so one failing put or null argument drops only that field instead
 * of aborting the whole JSON.
 */
package com.galvono;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.network.AdResponse;
import com.util.strings.HexXorCipher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdErrorPayload {

    private String adUnitId= HexXorCipher.decrypt("");
    private String adapterName= HexXorCipher.decrypt("");
    private Map serverExtras = null;
    private int attempt=0;
    private String message=
            HexXorCipher.decrypt("");
    /**
     * Reads several fields from the response, so a null response throws here rather than yielding
     * a partly empty payload.
     */
    public AdErrorPayload(AdResponse response, int attempt, String message){
        adUnitId=response.getAdUnitId();
        adapterName= AdEventTracker.getNetworkLabel(response);
        this.attempt=attempt;
        this.message=message;
        serverExtras=response.getServerExtras();
    }

    public static JSONObject buildResponseJson(AdResponse response, MoPubErrorCode code){
        JSONObject json= new JSONObject();
        try {
            json.put(HexXorCipher.decrypt("")
                    , AdEventTracker.getNetworkLabel(response));
        }
        catch (Exception e){

        }
        try{
            json.put(HexXorCipher.decrypt("")
                    , response.getAdUnitId());
        }
        catch (Exception e){

        }
        try{
            json.put(HexXorCipher.decrypt("")
                    , code.getIntCode());
        }
        catch (Exception e){ }

        try{
            json.put(HexXorCipher.decrypt("")
                    , code.toString());
        }
        catch (Exception e){ }
        try{
            json.put(HexXorCipher.decrypt("")
                    , response.getServerExtras());
        }
        catch (Exception e){

        }
        return json;
    }
    public static JSONObject buildErrorJson(String adUnitId,MoPubErrorCode code, Class adapter){
        // This runs outside any try block, so adapter must be non-null. The network label comes
        // from the adapter's class name, not from an ad response.
        String adapterName= AdEventTracker.classifyAdNetwork(adapter.getName());
        JSONObject json= new JSONObject();
        try{
            json.put(HexXorCipher.decrypt("")
                    , adapterName);
        }
        catch (Exception e){

        }
        try{
            json.put(HexXorCipher.decrypt("")
                    , code.getIntCode());
        }
        catch (Exception e){

        }
        try {
            json.put(HexXorCipher.decrypt("")
                    , code.toString());
        }
        catch (Exception e){

        }
        try {
            // The ad unit id is wrapped in its own map and nested as a single value. This gives
            // the JSON an extras entry, paralleling the server extras map in buildResponseJson.
            Map extras = new HashMap();
            extras.put(HexXorCipher.decrypt("")
                    , adUnitId);

            json.put(HexXorCipher.decrypt("")
                    , extras);
        }
        catch (Exception e){

        }
        return json;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
