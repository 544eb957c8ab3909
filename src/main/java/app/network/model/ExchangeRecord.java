/*
 * Gson model of one exchange record: a status code, a tips text for the user, and the amount and
 * time, both as long values.
 */
package app.network.model;

public class ExchangeRecord {
    @com.google.gson.annotations.SerializedName("exchangeStatus")
    public int exchangeStatus;

    @com.google.gson.annotations.SerializedName("userTips")
    public String userTips;

    @com.google.gson.annotations.SerializedName("exchangeAmount")
    public long exchangeAmount;

    @com.google.gson.annotations.SerializedName("exchangeTime")
    public long exchangeTime;
}
