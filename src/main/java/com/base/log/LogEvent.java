/*
 * Collects a named event's string parameters and start time. On report it stamps start, end and
 * duration into those parameters and passes the name and map to EventLogger.logMap. Instances come
 * from create, which uses the current time as the start. setStartTime can move the start later.
 */
package com.base.log;

import android.content.Context;

import com.base.util.StringUtil;
import com.util.strings.Strings;

import java.util.HashMap;
import java.util.Map;

public class LogEvent {

    String name = Strings.decrypt("");
    long startTime = 0;
    long endTime = 0;
    long duration = 0;

    /**
     * This map is handed straight to EventLogger on report, and report adds three timing entries
     * to it.
     */
    Map<String, Object> params = new HashMap<>();

    private LogEvent(String name, long startTime) {
        this.name = name;
        this.startTime = startTime;
    }

    public static LogEvent create(String name) {
        return new LogEvent(name, System.currentTimeMillis());
    }

    public void putTrimmedLabel(String label) {

        // Labels that StringUtil.isEmptyOrPlaceholder rejects add no entry.
        if (StringUtil.isEmptyOrPlaceholder(label)) {
            return;
        }

        String value;
        int index = label.indexOf(Strings.decrypt(""));
        // Keeps only the text before the first separator. If the separator is missing (-1) or at
        // position 0, the whole label is kept.
        if (index > 0) {
            value = label.substring(0, index);
        } else {
            value = label;
        }
        put(Strings.decrypt(""), value);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void report(Context context) {
        // With a null context nothing is stamped or reported.
        if (context == null) {
            return;
        }

        endTime = System.currentTimeMillis();
        // For example, a start of 1000 and an end of 1750 give a duration of 750 ms. Calling
        // report again re-sends the map with a new end time.
        duration = endTime - this.startTime;
        params.put(Strings.decrypt(""), String.valueOf(startTime));
        params.put(Strings.decrypt(""), String.valueOf(endTime));
        params.put(Strings.decrypt(""), String.valueOf(duration));

        EventLogger.getInstance().logMap(name, params);
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void putBoolean(boolean value) {
        put(Strings.decrypt(""), String.valueOf(value));
    }

}
