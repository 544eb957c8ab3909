/*
 * Shows a dialog that cannot be cancelled, asks the user for permissions and sends them to a
 * settings screen until every requested permission is held. It also routes runtime permission
 * requests through a headless fragment attached to the activity. showPermissionDialog builds the
 * dialog from a PermissionRequest and wires the positive button to register an app-wide lifecycle
 * listener and open settings. On each later activity resume the listener checks the permissions
 * again. The static dismissed flag is shared between these callbacks and keeps the
 * close-and-notify step from running twice for one dialog.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.base.util.ThreadUtils;
import com.base.util.ResourceHelper;

import app.permission.callback.CancelCallback;
import app.permission.callback.PermissionCallback;
import app.permission.callback.ResultListener;
import app.settings.jump.PermissionIntentHelper;
import app.permission.dialog.request.PermissionRequest;

import com.util.strings.HexXorCipher;

import java.util.concurrent.atomic.AtomicInteger;

public class PermissionDialog {
    public static final int FLAG_FORCE = 32;
    public static final int FLAG_CALLBACK = 16;
    public static final int FLAG_SETTINGS = 8;
    public static final int FLAG_NEGATIVE = 4;
    public static final int MODE_PERSISTENT = 2;
    public static final int MODE_SIMPLE = 1;
    public static AtomicInteger pendingCount = new AtomicInteger(0);
    public static Dialog activeDialog;
    public static Runnable pendingTask;
    private static final String FRAGMENT_TAG = HexXorCipher.decrypt("");
    /**
     * Reset to false at the start of every showPermissionDialog call and set to true after the
     * resume listener closes the dialog; because it is static, a second dialog shown while one is
     * still open shares and resets the same flag.
     */
    private static boolean dismissed;

    /**
     * Returns null when the activity is null or finishing, so callers must check; otherwise it
     * reuses the fragment already registered under FRAGMENT_TAG or adds a new one. The add uses
     * commitAllowingStateLoss, so it proceeds even after the activity has saved its state, but the
     * commit is asynchronous and the returned fragment may not be attached yet.
     */
    private static PermissionFragment findOrAddFragment(Activity activity) {
        PermissionFragment permissionFragment = null;
        if (activity == null || activity.isFinishing()) {
            return permissionFragment;
        }

        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            permissionFragment = new PermissionFragment();
            fragmentManager.beginTransaction().add(permissionFragment, FRAGMENT_TAG).commitAllowingStateLoss();
            return permissionFragment;
        }

        return (PermissionFragment) fragment;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void requestPermissions(Activity activity, ResultListener resultListener, String[] permissions) {
        PermissionFragment permissionFragment = findOrAddFragment(activity);
        // When no fragment could be obtained the request is dropped and resultListener is never
        // called.
        if (permissionFragment != null) {
            permissionFragment.requestPermissionsWhenReady(activity, resultListener, permissions);
        }
    }

    /**
     * getActivity() is null for a detached fragment; that null reaches findOrAddFragment's check
     * and the request is dropped.
     */
    public static void requestPermissions(Fragment fragment, ResultListener resultListener, String[] permissions) {
        requestPermissions(fragment.getActivity(), resultListener, permissions);
    }

    public static void showPermissionDialog(final Context context, PermissionRequest request, final PermissionCallback callback) {
        dismissed = false;
        final String[] permissions = request.getPermissions();
        final int requestCode = request.getRequestCode();
        request.prepare();

        String message = PermissionUtil.getDialogMessage(context, requestCode) + HexXorCipher.decrypt("") + ResourceHelper.getStringResourceOrEmpty(context, HexXorCipher.decrypt(""));
        String title = PermissionUtil.getDialogTitle(context, permissions);
        String positiveButton = ResourceHelper.getStringResourceOrEmpty(context, HexXorCipher.decrypt(""));
        String negativeButton = ResourceHelper.getStringResourceOrEmpty(context, HexXorCipher.decrypt(""));

        // The positive listener is null here and set on the Button after show(), because
        // AlertDialog's own handler would dismiss the dialog on every click; a listener on the
        // Button keeps the dialog open while the user goes to settings. The key listener returns
        // true for every key, so Back is consumed, and with setCancelable(false) the dialog closes
        // only through its buttons or the resume check.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle(title).setMessage(message).setPositiveButton(positiveButton, null).setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        }).setCancelable(false);
        if (PermissionUtil.hasNegativeButton(requestCode)) {
            builder.setNegativeButton(negativeButton, null);
        }

        // getButton returns null until the dialog has been shown, so show() must come before the
        // button listeners below; for requestCode 2 the window is also raised to the front and the
        // dialog kept in activeDialog.
        final AlertDialog dialog = builder.create();
        dialog.show();
        if (requestCode == 2) {
            dialog.getWindow().getDecorView().bringToFront();
        }

        PermissionUtil.makeDialogMultiLine(context, dialog);
        if (requestCode == 2) {
            activeDialog = dialog;
        }

        // Closes the dialog once the user comes back with all permissions granted.
        final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            // Runs for every activity resumed in the app, not only the one that showed the dialog.
            // Once the permissions are all held it closes the dialog, notifies the callback and
            // sets dismissed. Unregistering is deferred by 1000 ms on the UI thread, and until
            // then the dismissed flag is what turns later resumes into no-ops.
            public void onActivityResumed(final Activity activity) {
                if (dismissed) {
                    return;
                }
                if (PermissionUtil.hasAllPermissions(context, permissions)) {
                    dialog.dismiss();
                    callback.onDenied();
                    final Application.ActivityLifecycleCallbacks self = this;
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        public void run() {
                            activity.getApplication().unregisterActivityLifecycleCallbacks(self);
                        }
                    }, 1000L);
                    dismissed = true;
                }
            }

            public void onActivityPaused(Activity activity) {
            }
        };

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // While permissions are still missing, the listener is unregistered before it is
                // registered, so repeated taps leave exactly one registration. The settings screen
                // then opens, and the resume listener takes over when the user returns. If
                // everything is already held, the dialog closes at once.
                if (!PermissionUtil.hasAllPermissions(context, permissions)) {
                    ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    PermissionIntentHelper.openAutoStartSettings(context);
                } else if (dialog != null) {
                    dialog.dismiss();
                    callback.onDenied();
                }

            }
        });

        if (PermissionUtil.hasNegativeButton(requestCode)) {
            // Prefers onCancel when the callback also implements CancelCallback and falls back to
            // onDenied. It then removes the lifecycle listener so a later resume cannot dismiss
            // the dialog again or call the callback a second time. The removal is harmless when
            // the positive button was never tapped and nothing was registered.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    if (callback instanceof CancelCallback) {
                        ((CancelCallback) callback).onCancel();
                    } else {
                        callback.onDenied();
                    }

                    ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            });
        }
    }
}
