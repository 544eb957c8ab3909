/*
 * Gson model of an event on a keyed property. It carries the property's value, a data version, an
 * event name and the current value, all numbers as long.
 */
package app.network.model;

public class PropertyEvent {

    @com.google.gson.annotations.SerializedName("propertyKey")
    public String propertyKey;

    @com.google.gson.annotations.SerializedName("propertyValue")
    public long propertyValue;

    @com.google.gson.annotations.SerializedName("dataVer")
    public long dataVer;

    @com.google.gson.annotations.SerializedName("event")
    public String event;

    @com.google.gson.annotations.SerializedName("currentValue")
    public long currentValue;
}
