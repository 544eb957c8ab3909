/*
 * Every level method forwards its text unchanged to the base logger. Each tagged overload joins
 * tag and message, then calls the one-argument form of the same level, so the joined format is
 * written in one place only.
 */
package app.device.info;

/** The app-layer logger: hands on to com.base.util.Logger; the two-argument forms put the tag before the message. */
public final class Logger {
    private Logger() {
    }

    public static boolean isDebugEnabled() {
        // True when the base logger's current level value is at or below LEVEL_DEBUG.
        return com.base.util.Logger.LEVEL_DEBUG >= com.base.util.Logger.getLogLevel();
    }

    public static void debug(String message) {
        com.base.util.Logger.logDebug(message);
    }

    public static void debug(String tag, String message) {
        // Tag "Net" and message "timeout" are logged as "Net: timeout".
        debug(tag + ": " + message);
    }

    public static void info(String message) {
        com.base.util.Logger.logInfo(message);
    }

    public static void info(String tag, String message) {
        info(tag + ": " + message);
    }

    public static void verbose(String message) {
        com.base.util.Logger.logVerbose(message);
    }

    public static void errorMessage(String message) {
        com.base.util.Logger.logError(message);
    }

    public static void errorMessage(String tag, String message) {
        errorMessage(tag + ": " + message);
    }

    public static void errorWithThrowable(String message, Throwable throwable) {
        com.base.util.Logger.logMessageWithThrowable(message, throwable);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        errorWithThrowable(tag + ": " + message, throwable);
    }
}
