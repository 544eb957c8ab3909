/*
 * Status part of a reply: a numeric code, which ApiResponse treats as success when 0, and message
 * text read from "msg".
 */
package app.network.model;

public class ApiStatus {
    @com.google.gson.annotations.SerializedName("code")
    public int code;
    @com.google.gson.annotations.SerializedName("msg")
    public String message;
}
