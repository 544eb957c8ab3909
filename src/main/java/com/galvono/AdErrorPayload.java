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
    public AdErrorPayload(AdResponse response, int attempt, String message){
        adUnitId=response.getAdUnitId();
        adapterName= AdEventTracker.getNetworkLabel(response);
        this.attempt=attempt;
        this.message=message;
        serverExtras=response.getServerExtras();
    }

    public static JSONObject buildResponseJson(AdResponse response, MoPubErrorCode code){
        JSONObject t= new JSONObject();
        try {
            t.put(HexXorCipher.decrypt("")
                    , AdEventTracker.getNetworkLabel(response));
        }
        catch (Exception e){

        }
        try{
            t.put(HexXorCipher.decrypt("")
                    , response.getAdUnitId());
        }
        catch (Exception e){

        }
        try{
            t.put(HexXorCipher.decrypt("")
                    , code.getIntCode());
        }
        catch (Exception e){ }

        try{
            t.put(HexXorCipher.decrypt("")
                    , code.toString());
        }
        catch (Exception e){ }
        try{
            t.put(HexXorCipher.decrypt("")
                    , response.getServerExtras());
        }
        catch (Exception e){

        }
        return t;
    }
    public static JSONObject buildErrorJson(String adUnitId,MoPubErrorCode code, Class adapter){
        String adapterName= AdEventTracker.classifyAdNetwork(adapter.getName());
        JSONObject th= new JSONObject();
        try{
            th.put(HexXorCipher.decrypt("")
                    , adapterName);
        }
        catch (Exception e){

        }
        try{
            th.put(HexXorCipher.decrypt("")
                    , code.getIntCode());
        }
        catch (Exception e){

        }
        try {
            th.put(HexXorCipher.decrypt("")
                    , code.toString());
        }
        catch (Exception e){

        }
        try {
            Map m = new HashMap();
            m.put(HexXorCipher.decrypt("")
                    , adUnitId);

            th.put(HexXorCipher.decrypt("")
                    , m);
        }
        catch (Exception e){

        }
        return th;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
