/*
 * Gson model of an exchange order, holding a numeric id, the task id, the "ppAccount" string, a
 * numeric status and the target amount as a long.
 */
package app.network.model;

public class ExchangeOrder {

    @com.google.gson.annotations.SerializedName("id")
    public long id;

    @com.google.gson.annotations.SerializedName("taskId")
    public String taskId;

    @com.google.gson.annotations.SerializedName("ppAccount")
    public String ppAccount;

    @com.google.gson.annotations.SerializedName("exchangeStatus")
    public int exchangeStatus;

    @com.google.gson.annotations.SerializedName("targetAmount")
    public long targetAmount;
}
