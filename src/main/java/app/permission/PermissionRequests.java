/*
 * Factory methods that pair a requester (DialogRequester or DirectRequester) with a request object
 * (DialogRequest or ImmediateRequest) for a request code and permission list, plus a helper that
 * reads the permissions declared in the manifest. createRequest picks the requester from
 * PermissionUtil.shouldUseLegacyCheck, and createRequestWithConfig picks the request type from
 * shouldSkipRequest. Both of those checks return false in PermissionUtil, so as written these
 * paths yield a DirectRequester wrapped in an ImmediateRequest. The Builder collects the same
 * choices as flags and validates them before calling createConfiguredRequest.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.permission.callback.Requester;
import app.permission.dialog.BaseRequester;
import app.permission.dialog.DirectRequester;
import app.permission.dialog.DialogRequester;
import app.permission.dialog.request.DialogRequest;
import app.permission.dialog.request.ImmediateRequest;
import app.permission.dialog.request.PermissionRequest;

import com.util.strings.Strings;

public class PermissionRequests {

    public static PermissionRequest createRequest(Context context, int requestCode, String[] permissions) {
        Requester requester = PermissionUtil.shouldUseLegacyCheck(context)
            ? new DialogRequester()
            : new DirectRequester();

        return createRequestWithConfig(requester, context, requestCode, permissions);
    }

    public static PermissionRequest createLegacyRequest(Context context, int requestCode,
            String[] permissions) {
        // Forces DialogRequester regardless of the legacy check, but still lets shouldSkipRequest
        // choose the request type.
        return createRequestWithConfig(new DialogRequester(), context, requestCode, permissions);
    }

    public static PermissionRequest createConfiguredRequest(Context context, boolean legacyMode,
            boolean useFallback, int requestCode, String[] permissions) {
        // Unlike createRequestWithConfig, both choices here come from the caller's flags rather
        // than PermissionUtil: legacyMode picks DialogRequester and useFallback picks
        // DialogRequest.
        BaseRequester requester = legacyMode ? new DialogRequester() : new DirectRequester();
        PermissionRequest result;

        if (useFallback) {
            result = new DialogRequest(requester, requestCode, permissions);
        } else {
            result = new ImmediateRequest(requester, requestCode, permissions);
        }

        return result;
    }

    public static PermissionRequest createRequestWithConfig(Requester requester, Context context,
            int requestCode, String[] permissions) {
        PermissionRequest result;

        if (PermissionUtil.shouldSkipRequest(context)) {
            result = new DialogRequest(requester, requestCode, permissions);
        } else {
            result = new ImmediateRequest(requester, requestCode, permissions);
        }

        return result;
    }

    public static String[] getRequestedPermissions(Context context) {
        // Stays null when the package lookup fails, and requestedPermissions can itself be null
        // when the manifest declares no permissions, so callers must handle a null result.
        String permissions[] = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS);

            permissions = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(Strings.decrypt(""), e.getMessage());
        }

        return permissions;
    }

    /**
     * The Builder's constructor and methods are package-private, so only code in app.permission
     * can use it. Defaults are both modes off and a request code of -1, which build() treats as
     * unset.
     */
    public static class Builder {
        private String[] permissions;
        private Context appContext;
        private boolean legacyMode, fallbackMode;
        private int requestCode;

        Builder(Context context) {
            legacyMode = false;
            fallbackMode = false;
            appContext = context;
            requestCode = -1;
        }

        PermissionRequest build() throws Exception {
            // Both checks throw a plain Exception. Permissions must be set and the request code
            // changed from -1 before building, which means -1 can never be used as a real code.
            if (permissions == null) {
                throw new Exception(Strings.decrypt(""));
            }

            if (requestCode == -1) {
                throw new Exception(Strings.decrypt(""));
            }

            return createConfiguredRequest(appContext, legacyMode, fallbackMode, requestCode,
                permissions);
        }

        /**
         * Each setter returns this, allowing chained calls such as
         * setPermissions(p).setRequestCode(5).build().
         */
        Builder setFallbackMode(boolean fallbackMode) {
            this.fallbackMode = fallbackMode;
            return this;
        }

        Builder setLegacyMode(boolean legacyMode) {
            this.legacyMode = legacyMode;
            return this;
        }

        Builder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }
    }
}
