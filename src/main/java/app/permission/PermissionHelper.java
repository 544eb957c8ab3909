/*
 * Entry point for requesting permissions from an Activity context. If every requested permission
 * is already held, the listener is told at once. Otherwise a persistent "requested" flag is set in
 * preferences and the request is handed to PermissionDialog. It also provides an error-level log
 * helper and a three-method Callback interface.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.permission.callback.ResultListener;

import com.base.util.Logger;
import com.base.util.files.PrefsUtils;
import com.util.strings.Strings;

public class PermissionHelper {

    private static final String tag = "";
    private static final String logSuffix = Strings.decrypt("");

    public static void requestPermissions(Context context, ResultListener listener) {
        // Delegates to the overload below with a one-element permission array.
        requestPermissions(context, new String[] {""}, listener);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Context context, String[] permissions,
            ResultListener listener) {
        if (PermissionUtil.hasAllPermissions(context, permissions)) {
            listener.onGranted(java.util.Arrays.asList(permissions));
            return;
        }

        if (!PermissionUtil.isRequested(context)) {
            // The flag is written only once, because later calls see it already set and skip the
            // write.
            PrefsUtils.putValue(context, PermissionUtil.metaKey, PermissionUtil.requestedFlagKey, true);
        }

        // This cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        PermissionDialog.requestPermissions((Activity)context, listener, permissions);
    }

    static void log(Object obj) {
        // A null object is logged with a fixed marker text instead of having toString called on
        // it.
        if (obj == null) {
            Logger.logError(tag + logSuffix + Strings.decrypt(""));
            return;
        }

        Logger.logError(tag + logSuffix + obj.toString());
    }

    public interface Callback {
        void onDenied();

        void onGranted();

        void onResult(boolean granted);
    }
}
