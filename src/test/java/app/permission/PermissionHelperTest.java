/*
 * Exercises the permission flow on a Robolectric Activity. PermissionHelper.requestPermissions
 * either answers at once when everything is granted or adds a PermissionFragment that starts the
 * system request. That fragment's onRequestPermissionsResult feeds the ResultListener, whose
 * outcomes collect in results in order. PermissionDialog's explain dialog sends the user to the
 * app's settings page, and FileUriHelper turns a file into a content URI.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.permission.callback.PermissionCallback;
import app.permission.callback.ResultListener;
import app.permission.dialog.request.PermissionRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * A single permission, used both for requests and for granting through the shadow application.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private Activity activity;
    private final List<String> results = new ArrayList<>();
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onDenied() {
            results.add("denied");
        }

        @Override
        public void onGranted(List<String> permissions) {
            results.add("granted " + permissions);
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume so fragments can be added to
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PermissionFragment requestCamera() {
        PermissionHelper.requestPermissions(activity, CAMERA, listener);
        // Idling runs the posted fragment transaction before the lookup. The lookup uses the tag
        // the fragment is added under, and null means no fragment was added.
        ShadowLooper.idleMainLooper();
        return (PermissionFragment) activity.getFragmentManager().findFragmentByTag("");
    }

    @Test
    public void allGrantedAsksNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // No fragment means nothing was asked of the user.
        assertNull(requestCamera());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The granted list is reported in List.toString form.
        assertEquals("granted [" + Manifest.permission.CAMERA + "]", results.get(0));
    }

    @Test
    public void missingPermissionIsAskedAndTheAnswerReachesTheListener() {
        PermissionFragment fragment = requestCamera();
        // Robolectric records requestPermissions as a started activity carrying this action and
        // the permission names extra.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertEquals(Manifest.permission.CAMERA,
                asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // The helper marks a request as in flight until an answer comes.
        assertTrue(PermissionUtil.isRequested(activity));

        // a second request before the first answer keeps its own listener
        PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, new ResultListener() {
            @Override
            public void onDenied() {
                results.add("other");
            }

            @Override
            public void onGranted(List<String> permissions) {
                results.add("other");
            }
        });

        // A denial delivered as the system would deliver it.
        fragment.onRequestPermissionsResult(10001, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", results.get(0));
        // After a denial, the rationale flag stays set for later requests.
        assertTrue("the denial is remembered", PermissionUtil.isRationaleFlagSet(activity));

        // The same fragment accepts a second answer and still routes it to the first listener.
        fragment.onRequestPermissionsResult(10001, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted [" + Manifest.permission.CAMERA + "]", results.get(1));
    }

    @Test
    public void explainDialogSendsTheUserToSettings() {
        PermissionRequest request = PermissionRequests.createRequest(activity, 1, CAMERA);
        PermissionDialog.showPermissionDialog(activity, request, new PermissionCallback() {
            @Override
            public void onDenied() {
                results.add("done");
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The settings intent is read from the application's shadow below, so the dialog starts it
        // through the application context.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package URI opens this app's own details page.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button ends the dialog through onDenied.
        assertEquals("done", results.get(0));

        // granted later in the settings: the closed dialog's callback stays quiet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        Robolectric.buildActivity(Activity.class).setup();
        // Granting later and starting a new activity must not call the closed dialog's callback
        // again.
        assertEquals(1, results.size());
    }

    @Test
    public void fileUriGoesThroughTheFileProvider() {
        File file = new File(activity.getFilesDir(), "report.txt");
        Uri uri = FileUriHelper.getFileUri(new Intent(), file, activity);
        assertNotNull(uri);
        // The authority is the app's own, and a file in the files folder maps under a files path.
        assertEquals("content://com.allavik.idlecity/files/report.txt", uri.toString());
    }
}
