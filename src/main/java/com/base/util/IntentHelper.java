/*
 * Wraps Android Intent work: parsing intent URIs, starting activities, services, broadcasts and
 * choosers from them, launching installed apps by package name, and building home-screen
 * shortcuts. Most entry points parse the URI with Intent.parseUri and add FLAG_ACTIVITY_NEW_TASK
 * before starting an activity. Most also turn any Throwable into a false or null result. Shortcut
 * creation flows from createShortcutAsync, which runs on a background thread and downloads an icon
 * or falls back to a drawable resource, into createShortcutWithBitmap, which scales the icon and
 * sends the install broadcast. createShortcutWithIntent sends the same kind of broadcast without
 * an icon.
 */
package com.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.util.strings.HexXorCipher;
import com.base.util.ui.BitmapUtil;
import com.base.util.ui.ScreenUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class IntentHelper {
	/**
	 * Passes a null URL, so downloadBitmap yields null and the resource image is used when
	 * resourceId is above 0.
	 */
	public static void createShortcutWithIconAsync(Context context, String uri, int resourceId, String shortcutName) {
		createShortcutAsync(context, uri, null, shortcutName, resourceId);
	}
	
	/**
	 * Returns false when the package has no launcher activity or when any step throws, such as an
	 * ActivityNotFoundException from startActivity.
	 */
	public static boolean launchApp(Context context, String packageName) {
		try {
			PackageManager manager = context.getPackageManager();
			if (manager != null) {
				Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
				if (launchIntent != null) {
					// NEW_TASK is needed because the Context may not be an Activity, and starting
					// an activity from such a context without it throws.
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(launchIntent);
					
					return true;
				}
			}
		} catch (Throwable ignored) {}
		return false;
	}
	
	public static boolean stopServiceFromUri(Context context, String uri, int flags) {
		try {
			Intent intent = Intent.parseUri(uri, flags);
			if (intent == null) {
				return false;
			}
			
			// Context.stopService returns true only if a running service was actually stopped.
			return context.stopService(intent);
		} catch (Throwable ignored) {
			return false;
		}
	}
	
	// Explicit intents for every matching activity, with this app's own activities first
	public static List<Intent> queryMatchingIntents(Context context, String uri) {
		List<Intent> intents = new ArrayList<Intent>(6); 
		try {
			PackageManager pm = context.getPackageManager();
			String packageName = context.getPackageName();
			
			Intent parsedIntent = Intent.parseUri(uri, 0);
			List<ResolveInfo> infos = pm.queryIntentActivities(parsedIntent, 0);
			
			final int size = infos.size();
			for (int i = 0; i < size; ++i) {
				ResolveInfo info = infos.get(i);
				String infoPackage = info.activityInfo.packageName;
				String infoName = info.activityInfo.name;
				
				Intent intent = new Intent();
				intent.setClassName(infoPackage, infoName);
				intent.setAction(parsedIntent.getAction());
				intent.setDataAndType(parsedIntent.getData(), parsedIntent.getType());
				Set<String> categories = parsedIntent.getCategories();
				if (categories != null) {
					for (String category : categories) {
						intent.addCategory(category);
					}
				}
				intent.setFlags(parsedIntent.getFlags());
				
				// The package match ignores case. Each match is inserted at index 0, so several
				// own-app matches end up in reverse query order ahead of the rest; for example,
				// query order A(own), B, C(own) gives C, A, B.
				if (infoPackage != null && infoPackage.equalsIgnoreCase(packageName)) {
					intents.add(0, intent);
				} else {
					intents.add(intent);
				}
			}
		} catch (Exception ignored) {}
		return intents;
	}

	public static void createShortcutDelayed(final Context context, final String uri, final String name) {
		// Posts the work to the UI thread after 500 ms; a URI that fails to parse is only printed.
		ThreadUtils.runOnUiThreadDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					Intent intent = Intent.parseUri(uri, 0);
					IntentHelper.createShortcutWithIntent(context, name, intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 500);
	}
	
	public static boolean startServiceFromUri(Context context, String uri, int flags) {
		try {
			Intent intent = Intent.parseUri(uri, flags);
			if (intent == null) {
				return false;
			}
			
			// Reports true whenever startService does not throw, even when it finds no service and
			// returns null.
			context.startService(intent);
			return true;
		} catch (Throwable ignored) {
			return false;
		}
	}
	
	public static boolean sendBroadcastFromUri(Context context, String uri, int flags, String requiredPermission) {
		try {
			Intent intent = Intent.parseUri(uri, flags);
			if (intent != null) {
				// Without a permission, any registered receiver can get the broadcast.
				if (requiredPermission != null) {
					context.sendBroadcast(intent, requiredPermission);
				} else {
					context.sendBroadcast(intent);
				}
				
				return true;
			}
		} catch (Throwable ignored) {}
		return false;
	}
	
	/**
	 * Returns 0 when an activity was started and -1 otherwise. The URI gets a fixed prefix before
	 * parsing, and only the first activity in query order is used. When none match, get(0) throws
	 * IndexOutOfBoundsException, which the catch turns into -1.
	 */
	public static int openUriInPackage(Context context, String uri, String packageName) {
		List<Intent> possibleIntents = new ArrayList<Intent>();
		PackageManager pm = context.getPackageManager();
		Intent uriIntent = new Intent(Intent.ACTION_VIEW);
		uriIntent.setPackage(packageName);
		uriIntent.setData(Uri.parse(HexXorCipher.decrypt("") + uri));

		List<ResolveInfo> list = pm.queryIntentActivities(uriIntent, 0);

		final int numBrowsers = list.size();
		for (int i = 0 ; i < numBrowsers ; ++i) {
			ResolveInfo info = list.get(i);       
			String browserPackage = info.activityInfo.packageName;
			String browserName = info.activityInfo.name;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(HexXorCipher.decrypt("") + uri));
			intent.setClassName(browserPackage, browserName);
			possibleIntents.add(intent);
		}
		try {
			Intent openUri = possibleIntents.get(0);
			openUri.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Logger.logError(openUri.toUri(0));
			context.startActivity(openUri);
			return 0;
		} catch (Exception e) {
			Logger.logMessageWithThrowable(new Throwable().getStackTrace()[0].toString() + HexXorCipher.decrypt(""), e);
			return -1;
		}
	}

	/**
	 * Returns an unstarted intent that brings up the home-screen launcher.
	 */
	public static Intent createHomeIntent(Context c) {
		final Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		return homeIntent;
	}

	/**
	 * Does the same lookup as launchApp but returns the intent instead of starting it; returns
	 * null when there is no launcher entry or on error.
	 */
	public static Intent getLaunchIntent(Context context, String packageName) {
		try {
			PackageManager manager = context.getPackageManager();
			if (manager != null) {
				Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
				if (launchIntent != null) {
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					return launchIntent;
				}
			}
		} catch (Throwable ignored) {}
		return null;
	}

	public static void createShortcutFromResource(Context context, Intent intent, int imageResourceId, String shortcutName) {
		try {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResourceId);
			if (bitmap != null) {
				// The intent is serialized with toUri(0) and parsed again by
				// createShortcutWithBitmap; if the resource cannot be decoded, no shortcut is
				// sent.
				createShortcutWithBitmap(context, intent.toUri(0), bitmap, shortcutName);
			}
		} catch (Exception e) {
			Logger.logError(e.toString());
			e.printStackTrace();
		}
	}

	public static void createShortcutWithIntent(Context context, String shortcutName, Intent intent) {
		try {
			// The shortcut broadcast carries the name and target intent but no icon extra.
			Intent shortcut = new Intent(HexXorCipher.decrypt(""));
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
			context.sendBroadcast(shortcut);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void createShortcutWithBitmap(Context context, String uri, Bitmap bitmap, String shortcutName) {
		try {
			Intent intent = Intent.parseUri(uri, 0);

			Intent shortcut = new Intent(HexXorCipher.decrypt(""));
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);

			shortcut.putExtra(HexXorCipher.decrypt(""), false);

			// With a null bitmap, no broadcast is sent at all.
			if (bitmap != null) {
				// 48dp icon size in pixels
				int length = (int) (ScreenUtil.getDensity(context) * 48.0F);
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, BitmapUtil.resizeBitmap(bitmap, length, length));

				Logger.logDebug(HexXorCipher.decrypt("") + intent);
				context.sendBroadcast(shortcut);
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
			e.printStackTrace();
		}
	}

	public static void createShortcutFromUrl(Context context, String uri, String url, String shortcutName) {
		createShortcutAsync(context, uri, url, shortcutName, 0);
	}

	/**
	 * The URL icon takes priority. If the download yields nothing and resourceId is 0 or less, or
	 * the resource cannot be decoded, the method returns without creating a shortcut.
	 */
	public static void createShortcutAsync(final Context context, final String uri, final String url, final String shortcutName, final int resourceId) {
		ThreadUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					Bitmap bitmap = downloadBitmap(url);
					if (bitmap == null) {
						if (resourceId > 0) {
							bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
							if (bitmap == null) {
								return;
							}
						} else {
							return;
						}

					}

					createShortcutWithBitmap(context, uri, bitmap, shortcutName);
				} catch (Exception e) {
					Logger.logThrowable(e);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns null for a malformed URL, a connection failure, a timeout or an undecodable image;
	 * the stream and the connection are both released in finally.
	 */
	private static Bitmap downloadBitmap(String url) {
		InputStream inputStream = null;
		Bitmap bitmap = null;
		URL imageUrl = null;
		HttpURLConnection connection = null;

		try {
			imageUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			connection = (HttpURLConnection) imageUrl.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);

			connection.connect();

			inputStream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignored) {}
			}
			if (connection != null) {
				try {
					connection.disconnect();
				} catch (Exception ignored) {}
			}
		}

		return bitmap;
	}
	
	public static boolean startActivityFromUri(Context context, String uri, int flags) {
		try {
			Intent intent = Intent.parseUri(uri, flags);
			if (intent == null) {
				return false;
			}
			
			// Requires at least one resolving activity before starting, so an unmatched intent
			// returns false instead of reaching startActivity.
			List<ResolveInfo> resolveList = context.getPackageManager().queryIntentActivities(intent, 0);
			if (resolveList == null) {
				return false;
			}
			if (resolveList.size() > 0) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		} catch (Throwable ignored) {}
		return false;
	}
	
	public static boolean startChooserFromUri(Context context, String uri, int flags, String chooserText) {
		try {
			Intent intent = Intent.parseUri(uri, flags);
			if (intent != null) {
				// NEW_TASK goes on both the target and the chooser, and the chooser is the one
				// actually started from this context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				Intent chooserIntent = Intent.createChooser(intent, chooserText);
				
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(chooserIntent);
				return true;
			}
		} catch (Throwable ignored) {}
		return false;
	}
	
	public static boolean launchAppWithFlags(Context context, String packageName, int flags) {
		try {
			PackageManager manager = context.getPackageManager();
			if (manager != null) {
				Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
				if (launchIntent != null) {
					// Caller flags are OR-ed in, and NEW_TASK is always added on top of them.
					launchIntent.addFlags(flags);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					context.startActivity(launchIntent);
					return true;
				}
			}
		} catch (Throwable ignored) {}
		return false;
	}
}
