/*
 * Exercises the base utility helpers against Robolectric's application context. Each test pairs
 * one call with a result it can observe: a round trip, a stored value, a file on disk, or an
 * exception that the helper lets escape. Files are written under the context's files and cache
 * folders, and preferences go through the same context. The checks therefore read back exactly
 * what the helpers wrote.
 */
package com.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.base.util.crypto.DigestUtil;
import com.base.util.device.NetworkUtils;
import com.base.util.files.FileUtils;
import com.base.util.files.PrefsUtils;
import com.base.util.files.ZipUtils;
import com.base.util.ui.BitmapUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gzipCompressesAndBase64DecodesBack() {
        // The three repeated objects give gzip repeated input, but the check is only that the text
        // comes back unchanged.
        String text = "[{\"event\":\"start\"},{\"event\":\"start\"},{\"event\":\"start\"}]";
        byte[] packed = GzipUtil.compress(text);
        // compress returns raw bytes while decompressString takes Base64 text, so the test encodes
        // with Base64.DEFAULT between the two calls.
        assertEquals(text, GzipUtil.decompressString(android.util.Base64.encodeToString(packed, android.util.Base64.DEFAULT)));
    }

    @Test
    public void digestAlgorithmNameIsHiddenSoHashingFindsNoDigest() {
        try {
            // The call is expected to throw NullPointerException; reaching the next line fails the
            // test.
            DigestUtil.hashStringToHex("abc");
            org.junit.Assert.fail("the algorithm name is a hidden \"\" here");
        } catch (NullPointerException expected) {
            // MessageDigest.getInstance("") fails and newDigest() gives null
        }
    }

    @Test
    public void signingSkipsWithoutCredentialsAndRestsOnTheHiddenDigestName() {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("t", "1");
        // An empty app id leaves the map as it was, so no signing step runs.
        ParamSigner.signMapInto(params, "", "key", "sign");
        ParamSigner.signMap(params, "app", "key"); // its destination field name is a hidden ""
        // Both calls above leave the map with only its own entry, so neither added a signature.
        assertEquals(1, params.size());
        try {
            // With an app id and key present, signing goes on to hash and throws before writing
            // anything.
            ParamSigner.signMapInto(params, "app", "key", "sign");
            org.junit.Assert.fail("the digest algorithm name is a hidden \"\" here");
        } catch (NullPointerException expected) {
            // DigestUtil finds no digest
        }
    }

    @Test
    public void prefsKeepBooleansUnderTheJoinedNames() {
        // The default false is returned while nothing is stored under that pair of names; after
        // putValue the same pair reads true.
        assertFalse(PrefsUtils.getBoolean(context, "meta", "asked", false));
        PrefsUtils.putValue(context, "meta", "asked", true);
        assertTrue(PrefsUtils.getBoolean(context, "meta", "asked", false));
    }

    @Test
    public void jsonObjectBecomesAStringMap() throws Exception {
        Map<String, String> map = JsonHelper.toStringMap(new JSONObject("{\"a\":\"1\",\"b\":\"two\"}"));
        assertEquals("two", map.get("b"));
        // A size of 2 shows that each key of the object became one entry.
        assertEquals(2, map.size());
    }

    @Test
    public void bitmapIsSavedPrivately() throws Exception {
        // The bitmap is written under the given name inside the context's files folder; a non-zero
        // length shows bytes were written.
        BitmapUtil.saveBitmap("shot", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), context);
        assertTrue(new File(context.getFilesDir(), "shot").length() > 0);
    }

    @Test
    public void bitmapFailuresAreReportedNotCrashes() {
        // A ColorDrawable gives cropDrawable nothing it can crop, and it answers null rather than
        // throwing.
        assertNull(BitmapUtil.cropDrawable(new ColorDrawable(), new Rect(0, 0, 1, 1), context));
        // A folder with the same name as the target file makes the write fail, and saveBitmap lets
        // the IOException out.
        new File(context.getFilesDir(), "album").mkdirs();
        try {
            BitmapUtil.saveBitmap("album", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), context);
            org.junit.Assert.fail("a folder holds the file's name");
        } catch (java.io.IOException expected) {
        }
    }

    @Test
    public void openingAUriThatNoActivityTakesDoesNotCrash() {
        // No app has that package under Robolectric, so the test passes as long as the call
        // returns without throwing.
        IntentHelper.openUriInPackage(context, "town", "no.such.package");
    }

    @Test
    public void networkStateComesFromTheConnectivityService() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow sets which network is active; here it is a connected Wi-Fi one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtils.isActiveNetworkAvailable(context));
        // The type comes back as the ConnectivityManager constant of the active network.
        assertEquals(ConnectivityManager.TYPE_WIFI, NetworkUtils.getActiveNetworkType(context));

        // With no active network at all, the helper reports unavailable instead of failing on the
        // null info.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isActiveNetworkAvailable(context));
    }

    @Test
    public void anEmptyFolderComesBackAsAFolder() throws Exception {
        File town = new File(context.getCacheDir(), "town");
        // The folder holds one empty subfolder and one file, so the archive must keep an entry for
        // the empty folder as well.
        new File(town, "park").mkdirs();
        java.nio.file.Files.write(new File(town, "hall.txt").toPath(), "hall".getBytes());
        File zip = new File(context.getCacheDir(), "town.zip");
        assertTrue(ZipUtils.zip(town, zip));
        File out = new File(context.getCacheDir(), "out");
        // Extracting recreates the top folder's name, which is why the checks look under out/town.
        ZipUtils.extractAll(zip, out.getPath(), true, null);
        assertTrue(new File(out, "town/park").isDirectory());
        assertTrue(new File(out, "town/hall.txt").isFile());
    }

    @Test
    public void aPathWithASpaceIsReadLikeAnyOther() throws Exception {
        // The space in the file name checks that readText takes the path exactly as given.
        File hall = new File(context.getCacheDir(), "town hall.txt");
        java.nio.file.Files.write(hall.toPath(), "hall".getBytes());
        assertEquals("hall", FileUtils.readText(hall.getPath(), null));
    }
}
