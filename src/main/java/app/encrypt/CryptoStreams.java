/*
 * A thin forwarding layer; the stream type of the first argument picks the encrypting output or
 * the decrypting input overload.
 */
package app.encrypt;

import com.base.util.crypto.ProgressStreams;

import java.io.InputStream;
import java.io.OutputStream;

/** The keyed progress streams under the name app.device.info.FileUtils uses: hands on to ProgressStreams. */
public final class CryptoStreams {

    /**
     * It extends the base listener, so an app-layer listener passes straight to ProgressStreams
     * without adapting.
     */
    public interface ProgressListener extends ProgressStreams.ProgressListener {
    }

    private CryptoStreams() {
    }

    public static OutputStream wrapOutput(OutputStream out, byte[] key, ProgressListener listener) {
        return ProgressStreams.wrapWithProgress(out, key, listener);
    }

    public static InputStream wrapInput(InputStream in, byte[] key, ProgressListener listener) {
        return ProgressStreams.wrapWithProgress(in, key, listener);
    }
}
