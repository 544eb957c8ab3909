/*
 * Static helpers shared by the permission classes. They cover permission checks through
 * ContextCompat, boolean flags kept in preferences under metaKey, manifest meta-data lookup,
 * dialog text built from string resources, a storage directory path, a probe write test, and small
 * string utilities. The key names are static fields filled from Strings.decrypt at class load, and
 * the preference reads and writes here use them. Several policy checks are fixed:
 * shouldSkipRequest and shouldUseLegacyCheck return false and isMarshmallowOrLater returns true,
 * which leaves the other branches of the methods that call them untaken.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.util.Logger;
import com.base.util.ResourceHelper;
import com.base.util.files.FileUtils;
import com.base.util.files.PrefsUtils;
import com.util.strings.Strings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

public class PermissionUtil {

    /**
     * These fields are public and non-final, so any code can reassign a key and change which
     * preference entry the getters and setters address.
     */
    public static String metaKey = Strings.decrypt(""), requestedFlagKey = Strings.decrypt(""),
            askedOnceFlagKey = Strings.decrypt(""), rationaleFlagKey = Strings.decrypt(""),
            deniedFlagKey = Strings.decrypt(""), neverAskFlagKey = Strings.decrypt(""),
            settingsFlagKey = Strings.decrypt(""),
            prefsKey = Strings.decrypt(""), sdkFlagKey = Strings.decrypt("");
    /**
     * A process-wide value shared through the setter and getter below; nothing else in this class
     * reads it.
     */
    public static PermissionState savedState;

    public static void setSavedState(PermissionState state) {
        PermissionUtil.savedState = state;
    }

    public static PermissionState getSavedState() {
        return savedState;
    }

    public static boolean shouldSkipRequest(Context context) {
        return false;
    }

    public static boolean hasNegativeButton(int requestCode) {
        // Every code except 2 gets a negative button; for example, 1 and 4 return true while 2
        // returns false.
        return requestCode != 2;
    }

    public static <T> T getMetaData(Context context, String key, T defaultValue) {
        Bundle metaData;

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);

            metaData = applicationInfo.metaData;

            if (metaData != null && metaData.containsKey(key)) {
                // Unchecked cast: a meta-data value of a type other than T is still returned and
                // only fails where the caller uses it as T. A missing key or any lookup failure
                // returns the default.
                return (T) metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    public static boolean isMarshmallowOrLater(Context context) {
        return true;
    }

    public static boolean checkRequestCode(Context context, int mode) {
        // True only for mode 16 (0x10) when the denied flag is stored; for other modes,
        // short-circuit evaluation skips the preference read.
        return mode == 0x10 && wasDenied(context);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean shouldShowRationale(Context context) {
        // Reads the never-ask flag through isRationaleFlagSet; when that flag is unset, the method
        // returns true without asking the system.
        boolean result = isRationaleFlagSet(context);

        if (!result) {
            return true;
        }

        // From here on the context must be an Activity, or the cast throws.
        Activity activity = (Activity) context;
        Logger.logDebug(Strings.decrypt(""));

        result = activity.shouldShowRequestPermissionRationale("");

        return result;
    }

    public static boolean wasDenied(Context context) {
        // Defaults to false when this entry has never been written.
        return PrefsUtils.getBoolean(context, metaKey, deniedFlagKey, false);
    }

    public static boolean isRequested(Context context) {
        return PrefsUtils.getBoolean(context, metaKey, requestedFlagKey, false);
    }

    // Writes a probe file; true only when the write fails with one of the expected error messages.
    public static boolean canWriteToPath(Context context, String filePath) {
        FileWriter fw = null;
        File file;

        try {
            FileUtils.ensureParentDirectory(filePath);

            // The suffix is appended only when missing, so a path that already ends with it is not
            // doubled.
            if (!filePath.endsWith(Strings.decrypt(""))) {
                filePath += Strings.decrypt("");
            }

            fw = new FileWriter(filePath + Strings.decrypt(""), true);

            fw.write(Strings.decrypt(""));
            // The writer is closed here and again in finally; a second close on a FileWriter has
            // no effect.
            fw.close();
        } catch (Exception e) {
            Logger.logThrowable(e);

            // Either expected message text counts as a positive result, and any other failure
            // gives false.
            if (e.getMessage().contains(Strings.decrypt(""))) {
                return true;
            } else if (e.getMessage().contains(Strings.decrypt(""))) {
                return true;
            }

            return false;
        } finally {
            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                // NO-OP
            }

            // The probe file is deleted in every path, success or failure, so a successful delete
            // leaves no file behind.
            file = new File(filePath + Strings.decrypt(""));

            if (file.exists()) {
                file.delete();
            }
        }

        // A successful write also ends here and returns false.
        return false;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // Because isMarshmallowOrLater returns true, this PackageManager branch is not taken.
        if (!isMarshmallowOrLater(context)) {
            return context.getPackageManager()
                .checkPermission(permission, context.getPackageName()) ==
                   PackageManager.PERMISSION_GRANTED;
        }

        return ContextCompat.checkSelfPermission(context, permission) ==
               PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        boolean result = true;

        if (PermissionUtil.isMarshmallowOrLater(context)) {
            for (String p : permissions) {
                // Compares against PERMISSION_DENIED rather than GRANTED and stops at the first
                // denied permission; an empty array leaves result true.
                result = ContextCompat.checkSelfPermission(context, p) !=
                         PackageManager.PERMISSION_DENIED;

                if (!result) {
                    break;
                }
            }
        }

        return result;
    }

    public static String getDialogMessage(Context context, int type) {
        // The type argument is not used, so the message is always the same two resources joined by
        // a separator string.
        String message = ResourceHelper.getStringResourceOrEmpty(context, Strings.decrypt(""));

        message += Strings.decrypt("");
        message += ResourceHelper.getStringResourceOrEmpty(context, Strings.decrypt(""));

        return message;
    }

    public static String getDialogTitle(Context context, String[] permissions) {
        // The permissions argument is not used; the title comes from one fixed resource.
        return ResourceHelper.getStringResourceOrEmpty(context, Strings.decrypt(""));
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean result = true;

        if (isMarshmallowOrLater(context)) {
            result = ContextCompat.checkSelfPermission(context, permission) ==
                     PackageManager.PERMISSION_GRANTED;
        }

        return result;
    }

    public static boolean shouldUseLegacyCheck(Context context) {
        return false;
    }

    public static void markDenied(Context context) {
        // This call passes no metaKey, unlike the other flag setters in this class.
        PrefsUtils.putBoolean(context, PermissionUtil.deniedFlagKey, true);
    }

    public static boolean isRationaleFlagSet(Context context) {
        // Reads neverAskFlagKey, the same entry as isNeverAskSet, so both methods return the same
        // value.
        return PrefsUtils.getBoolean(context, metaKey, PermissionUtil.neverAskFlagKey, false);
    }

    public static void markNeverAsk(Context context) {
        PrefsUtils.putValue(context, PermissionUtil.metaKey, PermissionUtil.neverAskFlagKey, true);
    }

    public static boolean wasRationaleShown(Context context) {
        return PrefsUtils.getBoolean(context, metaKey, rationaleFlagKey, false);
    }

    public static boolean isNeverAskSet(Context context) {
        return PrefsUtils.getBoolean(context, metaKey, neverAskFlagKey, false);
    }

    public static String getStorageDir(Context context) {
        // The path is the external storage root, then two fixed segments, then the package name.
        // Failures from mkdirs are ignored, and the path is returned whether or not the directory
        // exists.
        String dir = Environment.getExternalStorageDirectory()
            .toString() + File.separator + Strings.decrypt("") + File.separator
            + Strings.decrypt("") + File.separator + context.getPackageName();

        try {
            new File(dir).mkdirs();
        } catch (Exception ignore) {
        }
        return dir;
    }

    public static String getMessageForCode(int requestCode) {
        // Selects one of four strings, for code 4, code 1, code 2, or any other value; for
        // example, 3 takes the last branch.
        return Strings.decrypt(requestCode == 4
            ? ""
            : (requestCode == 1
                ? ""
                : (requestCode == 2
                    ? ""
                    : "")));
    }

    public static void makeDialogMultiLine(Context context, Dialog dialog) {
        try {
            // Reads a private field of AlertDialog and two fields of its controller by reflection,
            // and turns off single-line mode on the two TextViews. Any failure, including a dialog
            // that is not an AlertDialog, is printed and the work stops at the failing step.
            Field controllerField = AlertDialog.class.getDeclaredField(Strings.decrypt(""));
            controllerField.setAccessible(true);
            Object controller = controllerField.get(dialog);
            Field firstTextField = controller.getClass().getDeclaredField(Strings.decrypt(""));
            firstTextField.setAccessible(true);
            TextView firstTextView = (TextView) firstTextField.get(controller);
            firstTextView.setSingleLine(false);
            Field secondTextField = controller.getClass().getDeclaredField(Strings.decrypt(""));
            secondTextField.setAccessible(true);
            TextView secondTextView = (TextView) secondTextField.get(controller);
            secondTextView.setSingleLine(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String joinStrings(String[] strings) {
        // Null or empty input returns a fixed string instead of an empty join.
        if (strings == null || strings.length == 0) {
            return Strings.decrypt("");
        }

        StringBuilder sb = new StringBuilder();

        // Names are concatenated with no separator; for example, {"A","B"} gives "AB", the same
        // key that {"AB"} gives.
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i]);
        }

        return sb.toString();
    }

    public static String getStackTraceString(Throwable t) {
        String result;
        StringWriter sw;

        if (t != null) {
            // Captures the full trace, including causes, into a string; null input returns a fixed
            // string instead.
            sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            result = sw.toString();
        } else {
            result = Strings.decrypt("");
        }

        return result;
    }
}
