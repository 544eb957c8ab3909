/*
 * A name, an integer code and a string value, all set by the constructor; the shown members only
 * read them.
 */
package com.base.info;

public class AppInfo {
    private String name;
    private int code;
    private String value;

    public AppInfo(String name, int code, String value) {
        this.name = name;
        this.code = code;
        this.value = value;
    }


    public int getCode() {
        return code;
    }


    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
