/*
 * Wraps android.util.Log behind a process-wide tag and minimum level held in static fields. Each
 * log method prints only when its own level constant is at or above the current logLevel, which
 * starts at LEVEL_ERROR. setLogLevel and setTag change that shared state for every caller. The
 * throwable helpers turn a stack trace into one string and send it through logError. startTimer
 * and logElapsed share lastTimeMillis to report the time between calls.
 */
package com.base.util;

import android.content.Context;
import android.util.Log;

import com.util.strings.HexXorCipher;

import java.lang.reflect.InvocationTargetException;

public final class Logger {
	private static Context context;
	private static String tag = HexXorCipher.decrypt("");
	/**
	 * Levels run from VERBOSE 1 to ERROR 5, so a larger threshold means fewer messages. With
	 * LEVEL_WARN (4) set, logWarn and logError print but logInfo (3) does not.
	 */
	private static int logLevel = Logger.LEVEL_ERROR;
	public static final int LEVEL_VERBOSE = 1;
	public static final int LEVEL_INFO = 3;
	public static final int LEVEL_ERROR = 5;
	public static final int LEVEL_WARN = 4;
	public static final int LEVEL_DEBUG = 2;

	/**
	 * Used by the timer functions: startTimer() resets it and logElapsed() logs
	 * the time passed since the last reset or log.
	 */
	private static long lastTimeMillis;
	private final static boolean debugEnabled = false;
	private final static boolean traceEnabled = false;

	public static void logError(String message) {
		if (LEVEL_ERROR >= getLogLevel()) {
			// A null message is replaced with fixed text rather than passed on to Log.e.
			if (message != null) {
				Log.e(tag, message);
			} else {
				Log.e(tag, HexXorCipher.decrypt(""));
			}
		}
	}

	public static boolean isLoggable(String tag) {
		String fullTag = tag + HexXorCipher.decrypt("");
		return true;
	}

	public static void logInfo(String message) {
		if (LEVEL_INFO >= getLogLevel()) {
			Log.i(tag, message);
		}
	}

	/**
	 * Output goes through logDebug, so nothing shows unless the level is LEVEL_DEBUG or lower, yet
	 * the stored time is still reset. With startTimer at 1000 ms and this call at 1250 ms, 250 is
	 * appended. Without an earlier startTimer the base is 0, so the full epoch time is appended.
	 */
	public static void logElapsed(String message) {
		long newTimeMillis = System.currentTimeMillis();
		StringBuilder buf = new StringBuilder(message);
		buf.append(HexXorCipher.decrypt(""));
		buf.append(newTimeMillis - lastTimeMillis);
		logDebug(buf.toString());
		lastTimeMillis = newTimeMillis;
	}

	public static void startTimer() {
		lastTimeMillis = System.currentTimeMillis();
	}

	public static void startTimer(String message) {
		startTimer();
	}

	public static void logWarn(String message) {
		if (LEVEL_WARN >= getLogLevel()) {
			Log.w(tag, message);
		}
	}

	public static void logDebug(String message) {
		if (LEVEL_DEBUG >= getLogLevel()) {
			Log.d(tag, message);
		}
	}

	public static void logVerbose(String message) {
		if (LEVEL_VERBOSE >= getLogLevel()) {
			Log.v(tag, message);
		}
	}

	/**
	 * The result goes through logError, so it is subject to the error-level check.
	 */
	public static void logMessageWithThrowable(String message, Throwable throwable) {
		if (throwable == null) {
			message += HexXorCipher.decrypt("");
			message += HexXorCipher.decrypt("");
		} else {
			message = message + HexXorCipher.decrypt("") + throwableToString(throwable);
		}
		Logger.logError(message);
	}

	public static void logThrowable(Throwable throwable) {
		Logger.logError(throwableToString(throwable));
	}

	/**
	 * Each stack frame becomes file name, line number, class and method, joined with fixed
	 * separators. For an InvocationTargetException the wrapped target is appended by recursion,
	 * while other causes are not followed.
	 */
	public static String throwableToString(Throwable throwable) {
		if (throwable == null) {
			return HexXorCipher.decrypt("");
		}
		StringBuilder message = new StringBuilder();
		message.append(HexXorCipher.decrypt("") + throwable.toString());
		message.append(HexXorCipher.decrypt(""));
		StackTraceElement[] stack = throwable.getStackTrace();
		for (StackTraceElement element : stack) {
			message.append(element.getFileName());
			message.append(HexXorCipher.decrypt(""));
			message.append(element.getLineNumber());
			message.append(HexXorCipher.decrypt(""));
			message.append(element.getClassName());
			message.append(HexXorCipher.decrypt(""));
			message.append(element.getMethodName());
			message.append(HexXorCipher.decrypt(""));
		}
		if (throwable instanceof InvocationTargetException) {
			message.append(throwableToString(((InvocationTargetException) throwable).getTargetException()));
		}
		return message.toString();
	}

	public static int getLogLevel() {
		return logLevel;
	}

	public static void setLogLevel(int logLevel) {
		Logger.logLevel = logLevel;
	}

	/**
	 * Sets a new tag name; null or empty values keep the current tag.
	 */
	public static void setTag(String newTag) {
		if (newTag != null && newTag.length() > 0) {
			tag = newTag;
		}
	}

	public static void setContext(Context context) {
		Logger.context = context;
	}

}
