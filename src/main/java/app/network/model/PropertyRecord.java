/*
 * Gson model of a property key and its value; unlike PropertyEvent, dataVer here is an int.
 */
package app.network.model;

public class PropertyRecord {

    @com.google.gson.annotations.SerializedName("propertyKey")
    public String propertyKey;

    @com.google.gson.annotations.SerializedName("propertyValue")
    public long propertyValue;

    @com.google.gson.annotations.SerializedName("dataVer")
    public int dataVer;
}
