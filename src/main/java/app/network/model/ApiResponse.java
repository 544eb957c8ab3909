/*
 * Generic envelope for replies: the JSON "state" object maps to status, and "data" maps to the
 * payload of type D.
 */
package app.network.model;

public class ApiResponse<D> {
    @com.google.gson.annotations.SerializedName("state")
    public ApiStatus status;

    @com.google.gson.annotations.SerializedName("data")
    public D data;

    public boolean isSuccess() {
        return hasCode(0);
    }

    public boolean hasCode(int code) {
        // With no status object, no code matches, so isSuccess returns false.
        if (status == null) return false;
        return status.code == code;
    }
}
