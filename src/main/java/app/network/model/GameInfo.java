/*
 * Gson model identifying a game and its device. JSON "pn" maps to packageName, and deviceInfo goes
 * through the ObjectTypeAdapter that ApiClient registers for Map<String, Object>.
 */
package app.network.model;

import java.util.Map;

public class GameInfo {
    @com.google.gson.annotations.SerializedName("gameId")
    public String gameId;

    @com.google.gson.annotations.SerializedName("cpId")
    public String cpId;

    @com.google.gson.annotations.SerializedName("puid")
    public String puid;

    @com.google.gson.annotations.SerializedName("pn")
    public String packageName;

    @com.google.gson.annotations.SerializedName("deviceInfo")
    public Map<String, Object> deviceInfo;
}
