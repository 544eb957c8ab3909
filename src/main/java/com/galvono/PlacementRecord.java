/*
 * Holds one placement's ad pacing values: minimum intervals and counts for interstitial and
 * rewarded ads, an expiry and an offset, plus the times of the last ad of each kind and a start
 * time. The constructor fixes the pacing values. The last-ad times, start time and priority are
 * set later through setters and are zero until then. No time comparison or limit check happens
 * here; callers read the values and decide.
 */
package com.galvono;

import androidx.annotation.NonNull;

import com.util.strings.HexXorCipher;

public class PlacementRecord {
    private String placement;
    private long lastInterstitialTime;
    private long interstitialInterval;
    private int interstitialCount;
    private long lastRewardedTime;
    private long rewardedInterval;
    private int rewardedCount;
    private long expiry;
    private long offset;
    private long priority;

    /**
     * Not set by the constructor, so it reads 0 until setStartedAt is called.
     */
    private long startedAt;
    /**
     * The fields not taken here (lastInterstitialTime, lastRewardedTime, startedAt, priority) keep
     * Java's default of zero.
     */
    public PlacementRecord(String placement, long interstitialInterval, int interstitialCount,long rewardedInterval,int rewardedCount,
                         long expiry,long offset){
        this.placement=placement;
        this.interstitialInterval=interstitialInterval;
        this.interstitialCount=interstitialCount;
        this.rewardedInterval=rewardedInterval;
        this.rewardedCount=rewardedCount;
        this.expiry=expiry;
        this.offset=offset;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public long getExpiry() {
        return expiry;
    }

    public int getInterstitialCount() {
        return interstitialCount;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public int getRewardedCount() {
        return rewardedCount;
    }

    public long getInterstitialInterval() {
        return interstitialInterval;
    }

    public void setLastRewardedTime(long lastRewardedTime) {
        this.lastRewardedTime = lastRewardedTime;
    }

    public long getLastRewardedTime() {
        return lastRewardedTime;
    }

    public String getPlacement() {
        return placement;
    }

    public void setLastInterstitialTime(long lastInterstitialTime) {
        this.lastInterstitialTime = lastInterstitialTime;
    }

    public long getPriority() {
        return priority;
    }

    public long getOffset() {
        return offset;
    }

    public long getLastInterstitialTime() {
        return lastInterstitialTime;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins the fields in declaration order, each preceded by a separator string from
        // HexXorCipher.decrypt. Priority and startedAt are left out.
        return HexXorCipher.decrypt("")+placement+
                HexXorCipher.decrypt("")+ lastInterstitialTime +
                HexXorCipher.decrypt("")+ interstitialInterval +
                HexXorCipher.decrypt("")+ interstitialCount+
                HexXorCipher.decrypt("")+ lastRewardedTime +
                HexXorCipher.decrypt("")+ rewardedInterval +
                HexXorCipher.decrypt("")+ rewardedCount+
                HexXorCipher.decrypt("")+ expiry+
                HexXorCipher.decrypt("")+ offset
                ;
    }

    public long getRewardedInterval() {
        return rewardedInterval;
    }
}
