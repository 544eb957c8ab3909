/*
 * Holds the outcome of one permission request as plain mutable fields: the request code, the
 * permissions asked for, whether all were granted and whether a rationale should be shown. toMap
 * flattens them into a Map. The setters do no validation, and the permissions array is stored by
 * reference.
 */
package app.permission;

import com.util.strings.HexXorCipher;

import java.util.HashMap;
import java.util.Map;

public class PermissionState {
    private boolean allGranted;
    private int requestCode;
    private String[] permissions;
    private boolean shouldShowRationale;

    public int getRequestCode() {
        return requestCode;
    }

    public void setShouldShowRationale(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    public boolean getShouldShowRationale() {
        return shouldShowRationale;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setAllGranted(boolean allGranted) {
        this.allGranted = allGranted;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public boolean getAllGranted() {
        return allGranted;
    }

    public String[] getPermissions() {
        return permissions;
    }

    /**
     * Builds a raw, untyped HashMap with boxed values, and the permissions array goes in as the
     * same instance, so later changes to it show through the map. The keys come from
     * HexXorCipher.decrypt; if two of them decrypt to the same string, the later put replaces the
     * earlier value.
     */
    public Map toMap() {
        Map map = new HashMap();
        map.put(HexXorCipher.decrypt(""), allGranted);
        map.put(HexXorCipher.decrypt(""), shouldShowRationale);
        map.put(HexXorCipher.decrypt(""), requestCode);
        map.put(HexXorCipher.decrypt(""), permissions);
        return map;
    }
}
