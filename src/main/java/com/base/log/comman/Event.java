/*
 * A named event whose fields live in a JSON object, plus local delivery state: failure count, time
 * of the last failure and a sent flag. The name-and-context constructor stores the name, a random
 * UUID, the local time in seconds and the process-wide session id. Once EventUploader has a server
 * timestamp, it also stores a server-adjusted time. It then merges EventRegistry's global params.
 * Parceling carries only the failure count and the JSON text, so timestamp and sent start over in
 * the copy.
 */
package com.base.log.comman;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.base.Trackable;
import com.base.util.StringUtil;
import com.util.strings.HexXorCipher;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Event implements Parcelable, Trackable {

    /**
     * hasReachedMaxFailures turns true after the tenth markFailedAt call.
     */
    final static int MAX_FAILURES = 10;

    int failureCount = 0;
    /**
     * Created once when the class loads, so every event in the process shares it.
     */
    final static String sessionId = UUID.randomUUID().toString();

    long timestamp = 0L;

    JSONObject data = new JSONObject();

    boolean sent = false;
    protected Event(Parcel in) {
        failureCount = in.readInt();
        try {
            // If the text is not valid JSON, the exception is only printed and data stays the
            // empty object from the field initializer.
            data = new JSONObject(in.readString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public Event(String data) {
        try {
            this.data = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Event(String name, Context context) {
        try {
            data.putOpt(HexXorCipher.decrypt(""), name);
            data.putOpt(HexXorCipher.decrypt(""), UUID.randomUUID().toString());
            long now = CommonUtils.nowSeconds();
            data.putOpt(HexXorCipher.decrypt(""), String.valueOf(now));
            data.putOpt(HexXorCipher.decrypt(""), sessionId);
            // Adjusted time is serverTimestamp - lastSyncTime + now. For example, server 1000,
            // synced at 990 and now 1005 give 1015.
            if (EventUploader.getInstance().getServerTimestamp() != 0) {
                data.putOpt(HexXorCipher.decrypt(""), String.valueOf(EventUploader.getInstance().getServerTimestamp() - EventUploader.getInstance().getLastSyncTime() + now));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the built-in fields are set. addParams never overwrites existing keys, so a
        // global param cannot replace them.
        EventRegistry.applyTo(this);
    }

    public String getName() {
        try {
            return data.getString(HexXorCipher.decrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned when the name key is missing, which hasName then checks against.
        return HexXorCipher.decrypt("");
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasName() {
        return !StringUtil.isEmptyOrPlaceholder(getName());
    }

    public boolean hasReachedMaxFailures() {
        return failureCount >= MAX_FAILURES;
    }

    /**
     * Only increments the count. Nothing here resets it.
     */
    public void markFailedAt(long timestamp) {
        failureCount++;
        this.timestamp = timestamp;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isSent() {
        return sent;
    }

    /**
     * The first value for a key wins. Adding a key that is already present returns true but
     * changes nothing, and an empty or placeholder key returns false.
     */
    public boolean addParam(String key, Object value) {
        if (StringUtil.isEmptyOrPlaceholder(key)) return false;
        try {
            if (!data.has(key)) {
                data.putOpt(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Applies the same first-wins rule to each entry. A JSONException stops the loop partway,
     * keeps the entries already added and returns false.
     */
    public boolean addParams(Map<String, Object> values) {
        if (values == null) return false;
        try {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (!data.has(entry.getKey())) data.putOpt(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live object, so a caller's changes alter the event itself.
     */
    public JSONObject getData() {
        return data;
    }

    public int getFailureCount() {
        return failureCount;
    }

    /**
     * The write order, int then string, must match the reads in Event(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(failureCount);
        dest.writeString(data.toString());
    }
}
