package com.galvono;

import androidx.annotation.NonNull;

import com.util.strings.HexXorCipher;

public class SessionRecord {
    private String token;
    private long endedAt;
    private long timestamp;
    private int count;
    private long lastSeen;
    private long duration;
    private int status;
    private long expiry;
    private long offset;
    private long priority;

    private long startedAt;
    public SessionRecord(String token, long timeStamp, int count,long duration,int status,
                         long expiry,long offset){
        this.token=token;
        this.timestamp=timeStamp;
        this.count=count;
        this.duration=duration;
        this.status=status;
        this.expiry=expiry;
        this.offset=offset;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public long getExpiry() {
        return expiry;
    }

    public int getCount() {
        return count;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public String getToken() {
        return token;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public long getPriority() {
        return priority;
    }

    public long getOffset() {
        return offset;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    @NonNull
    @Override
    public String toString() {
        return HexXorCipher.decrypt("")+token+
                HexXorCipher.decrypt("")+ endedAt +
                HexXorCipher.decrypt("")+ timestamp +
                HexXorCipher.decrypt("")+ count+
                HexXorCipher.decrypt("")+ lastSeen +
                HexXorCipher.decrypt("")+ duration +
                HexXorCipher.decrypt("")+ status+
                HexXorCipher.decrypt("")+ expiry+
                HexXorCipher.decrypt("")+ offset
                ;
    }

    public long getDuration() {
        return duration;
    }
}
