/*
 * Gson model of a reward claim: the task id, the "ppAccount" string, a captcha string and the
 * reward amount as a long.
 */
package app.network.model;

public class RewardClaim {

    @com.google.gson.annotations.SerializedName("taskId")
    public String taskId;

    @com.google.gson.annotations.SerializedName("ppAccount")
    public String ppAccount;

    @com.google.gson.annotations.SerializedName("captcha")
    public String captcha;

    @com.google.gson.annotations.SerializedName("rewardAmount")
    public long rewardAmount;
}
