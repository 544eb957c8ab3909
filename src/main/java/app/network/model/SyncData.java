/*
 * Gson model of a sync reply. It holds loosely typed maps for user info and online parameters,
 * plus a list of task maps. Two getters read userId and dataVer out of userInfo by decoded keys.
 * Each logs the value it finds and falls back to -1.
 */
package app.network.model;

import com.strings.codec.StringDecoder;

import java.util.List;
import java.util.Map;

import app.device.info.Logger;

public class SyncData {

    @com.google.gson.annotations.SerializedName("userId")
    public long getUserId(){
        // Only a Long value is returned. A missing key gives -1, and so does a number held as
        // another type such as Integer or Double. getDataVer below follows the same rule.
        Object userId = userInfo.get(StringDecoder.decode(""));
        if (userId instanceof Long) {
            Logger.debug(StringDecoder.decode("") + userId.toString());
            return (long) userId;
        }
        return -1L;
    }

    @com.google.gson.annotations.SerializedName("dataVer")
    public long getDataVer(){
        Object dataVer = userInfo.get(StringDecoder.decode(""));
        if (dataVer instanceof Long) {
            Logger.debug(StringDecoder.decode("") + dataVer.toString());
            return (long) dataVer;
        }
        return -1L;
    }

    @com.google.gson.annotations.SerializedName("userInfo")
    public Map<String,Object> userInfo;

    @com.google.gson.annotations.SerializedName("onlineParams")
    public Map<String,Object> onlineParams;

    @com.google.gson.annotations.SerializedName("tasks")
    public List<Map<String,Object>> tasks;
}
