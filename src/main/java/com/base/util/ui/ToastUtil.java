/*
 * Shows toasts from any thread by posting the work to a Handler on the main looper. Most methods
 * reuse one static Toast, created on first use, and overwrite its text, duration and gravity
 * before showing it. A new message therefore replaces the visible one instead of queuing behind
 * it. showViewLong and showViewShort build a fresh Toast with a custom view each time, so cancel
 * does not reach them.
 */
package com.base.util.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public final class ToastUtil {
	private static Handler mainHandler;//确保在主线程中显示Toast
	/**
	 * Created inside posted runnables, so on the main thread; cancel reads it on the caller's
	 * thread.
	 */
	static Toast toast;

	static {
		try {
			Looper mainLooper = Looper.getMainLooper();
			if (mainLooper != null) {
				mainHandler = new Handler(mainLooper);
			}
		} catch (Exception e) {
		}
	}

	public static void showLongCenter(final String message, final Context context) {
		post(new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					// The application context keeps this static Toast from holding on to the
					// Activity that was passed in.
					toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
				}
				// Needed on reuse, because makeText set the text only when the Toast was first
				// created.
				toast.setText(message);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	public static void showLongBottom(final String message, final Context context) {
		post(new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
				}
				toast.setText(message);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.show();
			}
		});
	}

	public static void showViewLong(final View view, final String message,
	                                      final Context context) {
		post(new Runnable() {
			@Override
			public void run() {
				// Uses the context as given. This local Toast shadows the shared field.
				Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
				// Anchored to the top right, 12 px in from the right edge and 40 px down from the
				// top.
				toast.setGravity(Gravity.RIGHT | Gravity.TOP, 12, 40);
				toast.setDuration(Toast.LENGTH_LONG);
				// The custom view replaces the standard layout that held message, so view is what
				// appears.
				toast.setView(view);
				toast.show();
			}
		});
	}

	public static void showShortCenter(final String message, final Context context) {
		post(new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
				}
				toast.setText(message);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	public static void showShortBottom(final String message, final Context context) {
		post(new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
				}
				toast.setText(message);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.show();
			}
		});
	}

	public static void cancel() {
		// Affects only the shared Toast, runs on the caller's thread and drops any exception.
		if (toast != null) {
			try {
				toast.cancel();
			} catch (Exception e) {
			}
		}
	}

	public static void showViewShort(final View view, final String message,
	                                       final Context context) {
		post(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.RIGHT | Gravity.TOP, 12, 40);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(view);
				toast.show();
			}
		});
	}

	private static void post(final Runnable runnable) {
		if (null != mainHandler) {
			// Without a handler the runnable is discarded, so nothing is shown and no error is
			// raised.
			mainHandler.post(runnable);
		}
	}


	/**
	 * Toast的显示位置定位底部
	 */
	public  static void showShortBottom2(final String message, final Context context) {
		// Same steps as showShortBottom.
		post(new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
				}
				toast.setText(message);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.show();
			}
		});
	}

	public static void showShortTop(final String message, final Context context) {
		post(new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
				}
				toast.setText(message);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		});
	}

	public static void showShortTop2(final String message, final Context context) {
		// Same steps as showShortTop.
		post(new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
				}
				toast.setText(message);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		});
	}

	
	
}
