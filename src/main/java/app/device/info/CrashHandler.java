package app.device.info;

/** Ends the app when it finds itself in a state it must not run in. */
public final class CrashHandler {
    private CrashHandler() {
    }

    public static void logAndExit(String message) {
        Logger.errorMessage(message);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
