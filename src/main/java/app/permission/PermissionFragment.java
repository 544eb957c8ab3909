/*
 * Runs runtime permission requests from a framework Fragment and routes the results to listeners.
 * requestPermissionsWhenReady builds a task that drops permissions already granted. If none remain
 * it reports success at once; otherwise it calls requestPermissions with one fixed request code
 * and stores the listener under the remaining names joined together. Tasks created before the
 * fragment is attached are queued and run in onAttach. onRequestPermissionsResult rebuilds the
 * same key, finds the listener, and reports either denial (also recording the never-ask flag) or
 * grant.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.permission.callback.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionFragment extends Fragment {

    /**
     * One request code is shared by every request, and results carrying any other code are ignored
     * in onRequestPermissionsResult.
     */
    private static final int requestCode = 10001;
    /**
     * Maps the concatenated names of the still-needed permissions to the listener waiting for
     * them, so a second request for the same set replaces the earlier listener.
     */
    private HashMap<String, ResultListener> callbacks;
    /**
     * Set in onAttach and not cleared here, because onDetach only calls super; once it is true,
     * later requests run immediately.
     */
    private boolean attached;
    /**
     * Holds requests made before attachment; onAttach runs them in order and does not remove them
     * from the list afterwards.
     */
    private ArrayList<Runnable> pendingRequests;

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissionsWhenReady(final Context context, final ResultListener listener,
            final String[] permissions) {
        // Both collections are created on the first request, so callbacks already exists before
        // any queued task can put into it.
        if (pendingRequests == null) {
            pendingRequests = new ArrayList<>();
        }

        if (callbacks == null) {
            callbacks = new HashMap<>();
        }

        Runnable requestRunnable = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> needed = new ArrayList<>();

                for (String p : permissions) {
                    // Only permissions not yet granted go into the system request. For example,
                    // asking for CAMERA and RECORD_AUDIO with CAMERA already granted requests just
                    // RECORD_AUDIO and keys the listener by that name alone.
                    if (ContextCompat.checkSelfPermission(context, p) !=
                        PackageManager.PERMISSION_GRANTED) {
                        needed.add(p);
                    }
                }

                if (needed.size() > 0) {
                    // This key must match what onRequestPermissionsResult rebuilds from the
                    // permissions array the system returns, so the order of the needed list
                    // matters.
                    callbacks.put(PermissionUtil.joinStrings(needed.toArray(new String[0])), listener);
                    requestPermissions(needed.toArray(new String[0]), requestCode);
                } else {
                    // When everything is already granted, the full original array is reported
                    // rather than the filtered list, and no system dialog is shown.
                    listener.onGranted(java.util.Arrays.asList(permissions));
                }
            }
        };

        if (attached) {
            requestRunnable.run();
        } else {
            pendingRequests.add(requestRunnable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;

        try {
            if (pendingRequests != null && !pendingRequests.isEmpty()) {
                // All tasks run inside one try block, so an exception from one task stops the
                // remaining ones and is only printed.
                for (int i = 0; i < pendingRequests.size(); i++) {
                    pendingRequests.get(i).run();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        Activity activity = getActivity();

        if (code == requestCode) {
            // A null or empty grantResults array produces no callback at all.
            if (grantResults != null && grantResults.length > 0) {
                ArrayList<String> denied = new ArrayList<>();

                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permissions[i]);
                    }
                }

                ResultListener listener = callbacks.get(PermissionUtil.joinStrings(permissions));

                // A single denied entry is enough to report onDenied for the whole set, and the
                // never-ask flag is written whenever any entry is denied.
                if (denied.size() > 0) {
                    PermissionUtil.markNeverAsk(activity);
                    listener.onDenied();
                } else {
                    listener.onGranted(java.util.Arrays.asList(permissions));
                }
            }
        }
    }
}
