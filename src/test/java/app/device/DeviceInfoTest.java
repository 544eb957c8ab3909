/*
 * Checks the device helpers against Robolectric's shadows and the application context. The device
 * id has to stay stable, and network answers must follow the shadowed ConnectivityManager's
 * current active network. Storage figures are read from StatFs stats registered for the files
 * folder, a name containing a space must create a file, and an encrypt/decrypt round trip through
 * FileUtils must return the original text.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import app.device.info.FileUtils;
import app.device.info2.DeviceIdentity;
import app.device.info2.NetworkInfoUtils;
import app.device.info2.StorageInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdIsKept() {
        // the app's start asked for it first
        String id = DeviceIdentity.getDeviceId(context);
        // A second call must give the same id, so the value is kept once made rather than produced
        // anew on each call.
        assertEquals(id, DeviceIdentity.getDeviceId(context));
    }

    @Test
    public void networkInfoFollowsTheConnection() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are detailed state, network type, subtype 0, the available flag and state: a
        // connected mobile network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkInfoUtils.isNetworkAvailable(context));
        assertEquals(ConnectivityManager.TYPE_MOBILE, NetworkInfoUtils.getActiveNetworkType(context));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        // After the active network switches to disconnected and unavailable, the answer must
        // change, so it is read from the current network info each time rather than cached.
        assertFalse(NetworkInfoUtils.isNetworkAvailable(context));

        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network at all, isWapNetwork has to return false rather than fail on the
        // missing info.
        assertFalse(NetworkInfoUtils.isWapNetwork(context));
    }

    @Test
    public void storageFiguresForTheAppsFolder() {
        String path = context.getFilesDir().getAbsolutePath();
        // Registers 100 blocks in total, 40 free and 30 available for this path.
        ShadowStatFs.registerStats(path, 100, 40, 30);
        long total = StorageInfo.getTotalBytes(path);
        assertTrue(total > 0);
        assertEquals(100 * ShadowStatFs.BLOCK_SIZE, total);
        // Total is 100 blocks times BLOCK_SIZE, and available uses the 30 available blocks, not
        // the 40 free ones.
        assertEquals(30 * ShadowStatFs.BLOCK_SIZE, StorageInfo.getAvailableBytes(path));
    }

    @Test
    public void pathWithASpaceIsAFile() {
        // The space in the name must survive into the created path; the file has to exist
        // afterwards as a regular file.
        String path = new File(context.getFilesDir(), "my save.txt").getPath();
        assertTrue(FileUtils.createFile(path));
        assertTrue(new File(path).isFile());
    }

    @Test
    public void encryptedCopyComesBackThroughCryptoStreams() throws Exception {
        File plain = new File(context.getFilesDir(), "plain.txt");
        FileUtils.writeFile(plain, "saved game");
        File sealed = new File(context.getFilesDir(), "sealed.bin");
        java.io.FileOutputStream out = new java.io.FileOutputStream(sealed);
        // The lambda is a progress callback and is ignored. The output stream is closed before
        // reading back so all encrypted bytes are on disk.
        FileUtils.encryptFileToStream(plain, out, "pw", current -> { });
        out.close();
        File back = new File(context.getFilesDir(), "back.txt");
        // Despite its name, this call reverses the first one with the same password "pw", because
        // its output must equal the original text.
        FileUtils.encryptStreamToFile(new java.io.FileInputStream(sealed), back, "pw", current -> { });
        assertEquals("saved game", new String(java.nio.file.Files.readAllBytes(back.toPath()), "UTF-8"));
    }
}
