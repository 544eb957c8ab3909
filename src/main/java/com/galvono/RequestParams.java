/*
 * Carries a key, a value, an extra string and a string map, set once in the constructor and
 * exposed only through getters. The key alone is given a decoded fallback when null; the value,
 * extra and map are stored exactly as passed.
 */
package com.galvono;

import androidx.annotation.NonNull;

import com.util.strings.Strings;

import java.util.Map;

public class RequestParams {
    private String key;
    private String value;
    private String extra;
    private Map<String, String> params;

    public RequestParams(String key, String value, String extra, Map<String ,String> params) {
        this.key = key == null ? Strings.decode("") : key;
        this.value = value;
        this.extra = extra;
        this.params = params;
    }

    public String getExtra() {
        return extra;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public Map<String, String> getParams(){
        return params;
    }

    @NonNull
    @Override
    public String toString() {
        // Calling toString on params throws if the map was passed as null, while a null value or
        // extra just prints as "null" through string concatenation.
        return Strings.decode("") + this.key + Strings.decode("") + this.value + Strings.decode("") + this.extra+ Strings.decode("") + this.params.toString();
    }
}
