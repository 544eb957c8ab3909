/*
 * Builds a Uri for a file that will be attached to an Intent. On API 24 and later it adds the
 * read-URI grant flag to the intent and asks FileProvider for a content Uri whose authority is the
 * package name plus a suffix. If that throws, it replaces the process StrictMode VM policy,
 * reflectively invokes a no-argument StrictMode method, and falls back to a plain file Uri. Below
 * API 24 it returns a file Uri directly.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import androidx.core.content.FileProvider;

import com.util.strings.Strings;

import java.io.File;
import java.lang.reflect.Method;

public class FileUriHelper {

    public static Uri getFileUri(Intent intent, File file, Context context) {
        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The grant flag is added before the Uri is known, so it stays on the intent even when
            // the fallback file Uri is returned.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + Strings.decrypt(""), file);
            } catch (Exception e) {
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    builder.detectFileUriExposure();
                } catch (Exception ex) {
                    // Failures in either StrictMode step are only printed, and the method still
                    // reaches the file Uri fallback.
                    ex.printStackTrace();
                }

                try {
                    Method m = StrictMode.class.getMethod(Strings.decrypt(""));
                    m.invoke(null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                uri = Uri.fromFile(file);
            }
        } else {
            // On these versions no grant flag is added and no FileProvider lookup is attempted.
            uri = Uri.fromFile(file);
        }

        return uri;
    }
}
