/*
 * Supplies a per-app device identifier that is built once, kept in private SharedPreferences and
 * cached in a static field. getDeviceId reads the stored value first, and only when it is null or
 * empty derives a new one from a random UUID through DigestUtil.hashString.
 */
package app.device.info2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import com.util.strings.HexXorCipher;

import app.device.info.StringUtils;
import app.device.info.Logger;
import app.encrypt.DigestUtil;

/**
 * 设备ID读取写入
 *
 *
 */
public class DeviceIdentity {
	
	/**
	 * Process-wide cache; once set, getDeviceId returns it without touching preferences again.
	 */
	private static String cachedId;
	
	private static final String ID_KEY = HexXorCipher.decrypt("");
	
	private static final String PREF_NAME = HexXorCipher.decrypt("");
	
	
	/**
	 * 获取DeviceId
	 */
	public static String getDeviceId(Context c) {
		Logger.debug(HexXorCipher.decrypt("")+cachedId);
		if (cachedId != null)
			return cachedId;

		cachedId = readPreference(c, ID_KEY, PREF_NAME);

		// 未保存过则根据随机UUID生成新的ID
		if (StringUtils.isEmptyOrNull(cachedId)) {
			cachedId = UUID.randomUUID().toString()
					.replace(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));

			cachedId += HexXorCipher.decrypt("");

			// The new ID is a decoded prefix plus the first 16 characters of the digest, so
			// hashString must return at least 16 characters or substring throws.
			cachedId = HexXorCipher.decrypt("") + DigestUtil.hashString(cachedId).substring(0,
					16);
		}

		// Runs on every uncached call, so a value just read back is rewritten unchanged.
		writePreference(c, ID_KEY, cachedId, PREF_NAME);
		Logger.debug(HexXorCipher.decrypt("") + cachedId);
		return cachedId;
	}

	
	private static String readPreference(Context context, String key,
			String prefName) {
		String value;
		try {
			SharedPreferences p = context.getSharedPreferences(
					prefName, Context.MODE_PRIVATE);
			value = p.getString(key, HexXorCipher.decrypt(""));
		} catch (Exception e) {
			Logger.errorWithThrowable(HexXorCipher.decrypt(""), e);
            value = HexXorCipher.decrypt("");
		}
		return value;
	}

	private static boolean writePreference(Context context, String key,
			String value, String prefName) {

		try {
			SharedPreferences p = context.getSharedPreferences(
					prefName, Context.MODE_PRIVATE);
			p.edit().putString(key, value).commit();

		} catch (Exception e) {
			return false;
		}
		return true;

	}
}
