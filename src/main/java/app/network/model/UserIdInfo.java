/*
 * Gson model wrapping one numeric user id, under the JSON key "userId".
 */
package app.network.model;

public class UserIdInfo {
    @com.google.gson.annotations.SerializedName("userId")
    public long userId;
}
