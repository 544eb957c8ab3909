/*
 * Converts images between Bitmap, Drawable, byte arrays and HTTP streams, and scales, crops,
 * caches, recycles and saves bitmaps. URL loads go through openUrlStream, which applies optional
 * headers and a timeout and turns connection errors into RuntimeException; the caller then decodes
 * the stream and closes it with closeQuietly. Byte conversions compress to PNG and decode back, so
 * rebuildDrawable yields a fresh BitmapDrawable copy. Every Drawable input is handled only if it
 * is a BitmapDrawable. loadResourceBitmap shares a static soft-reference map, so a decoded
 * resource is reused until it is collected or recycled.
 */
package com.base.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.base.util.Logger;
import com.base.util.StringUtil;
import com.util.strings.HexXorCipher;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class BitmapUtil {
	/**
	 * 复用bitmap内存
	 */
	private static HashMap<Integer, SoftReference<Bitmap>> cache = new HashMap<Integer, SoftReference<Bitmap>>();

	public static Bitmap loadBitmapFromUrl(String urlString, int timeout) {
		return loadBitmapFromUrl(urlString, timeout, null);
	}

	/**
	 * Returns null when the body is not a decodable image. Connection failures arrive as
	 * RuntimeException from openUrlStream, not as null.
	 */
	public static Bitmap loadBitmapFromUrl(String urlString, int timeout,
			Map<String, String> properties) {
		InputStream is = openUrlStream(urlString, timeout, properties);
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		closeQuietly(is);
		return bitmap;
	}

	public static Bitmap scaleBitmap(Bitmap bmp, int widthOfNew, int heightOfNew) {
		// The float cast keeps fractional ratios: a 200x100 bitmap sized to 100x100 gives ratioX
		// 0.5 and ratioY 1.0, where int division would give 0.
		float ratioX = (float) widthOfNew / bmp.getWidth();
		float ratioY = (float) heightOfNew / bmp.getHeight();
		return scaleBitmapByRatio(bmp, ratioX, ratioY);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null)
			return null;

		// Other Drawable types are not rendered; they yield null, which the byte, crop and rebuild
		// helpers pass on.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return null;
	}

	public static Drawable loadDrawableFromUrl(String urlString, int timeout) {
		return loadDrawableFromUrl(urlString, timeout, null);
	}

	public static Drawable loadDrawableFromUrl(String urlString, int timeout,
			Map<String, String> properties) {
		InputStream is = openUrlStream(urlString, timeout, properties);
		Drawable drawable = Drawable.createFromStream(is,
				HexXorCipher.decrypt(""));
		closeQuietly(is);
		return drawable;
	}

	public static void recycleBitmap(Bitmap bitmap) {
		try {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}

	public static Bitmap loadResourceBitmap(Context context, int resourceId,
			Bitmap.Config config) {
		Bitmap bm = null;
		try {
			if (cache.containsKey(resourceId)) {
				bm = cache.get(resourceId).get();
				// A hit needs a live referent that is not recycled; otherwise the resource is
				// decoded again and its entry is replaced.
				if (bm != null && !bm.isRecycled()) {
					return bm;
				}
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = (config == null) ? Bitmap.Config.ARGB_4444
					: config;
			// The source is treated as high density (240) and scaled to the screen. Density 3.0
			// gives a target of 480, which doubles width and height, while 1.5 gives 240 and no
			// scaling.
			options.inDensity = DisplayMetrics.DENSITY_HIGH;
			options.inTargetDensity = (int) (ScreenUtil
					.getDensity(context) * DisplayMetrics.DENSITY_DEFAULT);
			options.inPurgeable = true;
			options.inInputShareable = true;
			InputStream is = context.getResources().openRawResource(resourceId);
			bm = BitmapFactory.decodeStream(is, null, options);
			is.close();
			cache.put(resourceId, new SoftReference<Bitmap>(bm));
			return bm;
		} catch (Throwable t) {
			// Any Throwable, including OutOfMemoryError from decoding, is logged and becomes a
			// null result.
			Logger.logThrowable(t);
		}
		return null;
	}

	public static Bitmap scaleBitmapByRatio(Bitmap bmp, float ratioX,
			float ratioY) {
		if (bmp == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(ratioX, ratioY);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
				matrix, true);
	}

	public static Bitmap resizeBitmap(Bitmap bmp, int widthOfNew,
			int heightOfNew) {
		// Filtering is off here, unlike scaleBitmapByRatio, so scaled output is not smoothed.
		return Bitmap.createScaledBitmap(bmp, widthOfNew, heightOfNew, false);
	}

	public static Bitmap bytesToBitmap(byte[] buf) {
		if (buf == null || buf.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(buf, 0, buf.length);
	}

	public static Drawable bitmapToDrawable(Resources res, Bitmap bmp) {
		if (res == null) {
			if (bmp == null)
				return null;
			return new BitmapDrawable(bmp);
		}
		if (bmp == null)
			return null;
		return new BitmapDrawable(res, bmp);
	}

	public static Drawable rebuildDrawable(Resources res, Drawable d) {
		return bytesToDrawable(res, drawableToBytes(d));
	}

	public static Drawable bytesToDrawable(Resources res, byte[] buf) {
		return bitmapToDrawable(res, bytesToBitmap(buf));
	}

	public static Drawable cropDrawable(Drawable d, Rect r, Context c) {
		if (d == null) {
			return null;
		}

		Bitmap old = drawableToBitmap(d);
		if (old == null) {
			return null;
		}

		int oldWidth = old.getWidth();
		int oldHeight = old.getHeight();

		int newWidth = d.getBounds().width();
		int newHeight = d.getBounds().height();

		// Scale from source pixels to the drawable's bounds, which must be set and non-empty
		// before calling.
		float sx = 1.0f * newWidth / oldWidth;

		float sy = 1.0f * newHeight / oldHeight;

		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);

		// r is in bounds coordinates. Dividing by sx and sy maps it back to source pixels, and the
		// matrix scales the cut back up. For a 100x100 bitmap in 200x200 bounds, sx is 2, so r
		// (20,20)-(120,120) cuts source (10,10) at 50x50 and returns 100x100.
		Bitmap newBmp = Bitmap.createBitmap(old, (int) (r.left / sx),
				(int) (r.top / sy), (int) (r.width() / sx),
				(int) (r.height() / sy), matrix, true);
		return bitmapToDrawable(c.getResources(), newBmp);
	}

	public static InputStream openUrlStream(String urlString, int timeout) {
		return openUrlStream(urlString, timeout, null);
	}

	/**
	 * The URL must be http or https, because the connection is cast to HttpURLConnection. Keys
	 * rejected by StringUtil.isEmpty are skipped. A timeout above zero, in milliseconds, applies
	 * to both connect and read; zero or less keeps the defaults. getInputStream sends the request,
	 * and HTTP error statuses throw IOException there.
	 */
	public static InputStream openUrlStream(String urlString, int timeout,
			Map<String, String> properties) {
		try {
			HttpURLConnection httpUrl = (HttpURLConnection) new URL(urlString)
					.openConnection();
			if (httpUrl != null && properties != null) {
				Set<Entry<String, String>> entries = properties.entrySet();
				for (Entry<String, String> entry : entries) {
					if (StringUtil.isEmpty(entry.getKey())) {
						continue;
					}
					httpUrl.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			if (timeout > 0) {
				httpUrl.setConnectTimeout(timeout);
				httpUrl.setReadTimeout(timeout);
			}
			return httpUrl.getInputStream();
		} catch (MalformedURLException e) {
			closeQuietly(null);
			throw new RuntimeException(
					HexXorCipher.decrypt(""), e);
		} catch (IOException e) {
			closeQuietly(null);
			throw new RuntimeException(
					HexXorCipher.decrypt(""), e);
		}
	}

	/**
	 * Null is ignored, and a close failure is rethrown unchecked rather than swallowed.
	 */
	private static void closeQuietly(InputStream is) {
		if (is == null) {
			return;
		}
		try {
			is.close();
		} catch (IOException e) {
			throw new RuntimeException(
					HexXorCipher.decrypt(""), e);
		}
	}

	public static void saveBitmap(String name, Bitmap bm, Context context)
			throws IOException {

		FileOutputStream outStream = null;
		try {
			// MODE_PRIVATE creates or overwrites the file in app-internal storage. Only a failure
			// here propagates to the caller.
			outStream = context.openFileOutput(name
					+ HexXorCipher.decrypt(""),
					Context.MODE_PRIVATE);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// JPEG at quality 100 drops any alpha channel. Flush and close failures below are printed,
		// not thrown.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		try {
			outStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static byte[] bitmapToBytes(Bitmap bmp) {
		if (bmp == null) {
			return null;
		}
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, bout);
		return bout.toByteArray();
	}

	public static byte[] drawableToBytes(Drawable d) {
		return bitmapToBytes(drawableToBitmap(d));
	}

}
