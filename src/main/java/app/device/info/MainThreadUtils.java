package app.device.info;

import com.base.util.ThreadUtils;

/** Thread helpers for the app layer: hands on to com.base.util.ThreadUtils. */
public final class MainThreadUtils {
    private MainThreadUtils() {
    }

    public static void runInBackground(Runnable r) {
        ThreadUtils.runInBackground(r);
    }
}
