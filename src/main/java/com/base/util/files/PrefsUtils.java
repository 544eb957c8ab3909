package com.base.util.files;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.util.Logger;
import com.util.Strings;

import java.util.Map;

/**
 * SharedPreferences 读写工具
 */
public class PrefsUtils {

    /**
     * default prefs name
     */
    public static String defaultPrefsName = Strings.HexXorCipher.decrypt("");

    /**
     * Returns a shared preference string
     * for a preference name from the device.
     * If the preference does not exist, return null
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference string for a name
     */
    public static String getString(Context context, String name) {
        return getString(context, name, null);
    }

    /**
     * Returns a shared preference string
     * for a preference name from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference string for a name
     */
    public static String getString(Context context, String name,
                                    String defaultValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(name, defaultValue);
    }

    /**
     * Returns a shared preference string
     * for a preference name and preference name from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context  current android context
     * @param prefName preference name
     * @param name     preference name
     * @return shared preference string for a name
     */
    public static String getString(Context context, String prefName,
                                    String name, String defaultValue) {
        String res = defaultValue;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
            res = mSharedPreferences.getString(name, defaultValue);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return res;
    }

    /**
     * Returns a shared preference boolean
     * for a preference name and preference name from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context  current android context
     * @param prefName preference name
     * @param name     preference name
     * @return shared preference boolean for a name
     */
    public static boolean getBoolean(Context context, String prefName,
                                      String name, boolean defaultValue) {
        boolean res = defaultValue;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
            res = mSharedPreferences.getBoolean(name, defaultValue);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return res;
    }

    /**
     * Returns a shared preference float
     * for a preference name and preference name from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context  current android context
     * @param prefName preference name
     * @param name     preference name
     * @return shared preference float for a name
     */
    public static float getFloat(Context context, String prefName,
                                  String name, float defaultValue) {
        float res = defaultValue;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
            res = mSharedPreferences.getFloat(name, defaultValue);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return res;
    }

    /**
     * Returns a shared preference float for a preference name
     * from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference float for a name
     */
    public static float getFloat(Context context, String name,
                                  float defaultValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        return mSharedPreferences.getFloat(name, defaultValue);
    }

    /**
     * Returns a shared preference int
     * for a preference name and preference name from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context  current android context
     * @param prefName preference name
     * @param name     preference name
     * @return shared preference int for a name
     */
    public static int getInt(Context context, String prefName, String name,
                              int defaultValue) {
        int res = defaultValue;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
            res = mSharedPreferences.getInt(name, defaultValue);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return res;
    }

    /**
     * Returns a shared preference int for a preference name
     * from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference int for a name
     */
    public static int getInt(Context context, String name, int defaultValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        return mSharedPreferences.getInt(name, defaultValue);
    }

    /**
     * Returns a shared preference long for a preference name
     * and preference name from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context  current android context
     * @param prefName preference name
     * @param name     preference name
     * @return shared preference long for a name
     */
    public static long getLong(Context context, String prefName, String name,
                                long defaultValue) {
        long res = defaultValue;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
            res = mSharedPreferences.getLong(name, defaultValue);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return res;
    }

    /**
     * Returns a shared preference long for a preference name
     * from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference long for a name
     */
    public static long getLong(Context context, String name, long defaultValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        return mSharedPreferences.getLong(name, defaultValue);
    }

    /**
     * Set a shared preference value for a name.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param preName    preferences name
     * @param prefsKey   shared preferences key
     * @param prefsValue preferences value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putString(Context context, String preName,
                                     String prefsKey, String prefsValue) {
        boolean res = false;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    preName, Context.MODE_PRIVATE);
            res = mSharedPreferences.edit().putString(prefsKey, prefsValue).commit();
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Set a shared preference value for a name.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param prefsKey   shared preferences key
     * @param prefsValue preferences value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putString(Context context, String prefsKey,
                                     String prefsValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(prefsKey, prefsValue);
        return editor.commit();
    }

    /**
     * Set a shared preference value for a name.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param preName    preferences name
     * @param prefsKey   shared preferences key
     * @param prefsValue preferences value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putValue(Context context, String preName,
                                      String prefsKey, Boolean prefsValue) {
        boolean res = false;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    preName, Context.MODE_PRIVATE);
            res = mSharedPreferences.edit().putBoolean(prefsKey, prefsValue).commit();
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Set a shared preference value for a name.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param prefsKey   shared preferences key
     * @param prefsValue preferences value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putBoolean(Context context, String prefsKey,
                                      boolean prefsValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(prefsKey, prefsValue);
        return editor.commit();
    }

    /**
     * Set a shared preference value for a name.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param preName    preferences name
     * @param prefsKey   shared preferences key
     * @param prefsValue preferences value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putFloat(Context context, String preName,
                                    String prefsKey, float prefsValue) {
        boolean res = false;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    preName, Context.MODE_PRIVATE);
            res = mSharedPreferences.edit().putFloat(prefsKey, prefsValue).commit();
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Set shared preference float with a preference value for a preference key from the device.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param prefsKey   prefs key
     * @param prefsValue prefs value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putFloat(Context context, String prefsKey,
                                    float prefsValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putFloat(prefsKey, prefsValue);
        return editor.commit();
    }

    /**
     * Set shared preference int value for a preference key from the device.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param preName    preferences name
     * @param prefsKey   shared preferences key
     * @param prefsValue preferences value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putInt(Context context, String preName,
                                  String prefsKey, int prefsValue) {
        boolean res = false;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    preName, Context.MODE_PRIVATE);
            res = mSharedPreferences.edit().putInt(prefsKey, prefsValue).commit();
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Set shared preference int value for a preference key from the device.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param prefsKey   prefs key
     * @param prefsValue prefs value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putInt(Context context, String prefsKey,
                                  int prefsValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(prefsKey, prefsValue);
        return editor.commit();
    }

    /**
     * Set a shared preference value for a name.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param prefName   preferences name
     * @param prefsKey   shared preferences key
     * @param prefsValue preferences value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putLong(Context context, String prefName,
                                   String prefsKey, long prefsValue) {
        boolean res = false;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
            res = mSharedPreferences.edit().putLong(prefsKey, prefsValue).commit();
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Set a shared preference value for a name.
     * Returns if true then save is ok
     *
     * @param context    current android context
     * @param prefsKey   shared preferences key
     * @param prefsValue preferences value
     * @return true if preferences save successful,otherwise false.
     */
    public static boolean putLong(Context context, String prefsKey,
                                   long prefsValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(prefsKey, prefsValue);
        return editor.commit();
    }

    /**
     * Returns a shared preference boolean for a preference name from the device.
     * If the preference does not exist, return defaultValue
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference boolean for a name
     */
    public static boolean getBoolean(Context context, String name,
                                      boolean defaultValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        return mSharedPreferences.getBoolean(name, defaultValue);
    }

    /**
     * Returns a shared preference boolean for a preference name from the device.
     * If the preference does not exist, return false
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference boolean for a name
     */
    public static boolean getBoolean(Context context, String name) {
        return getBoolean(context, name, false);
    }

    /**
     * Returns a shared preference float for a preference name from the device.
     * If the preference does not exist, return -1.0f
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference float for a name
     */
    public static float getFloat(Context context, String name) {
        return getFloat(context, name, -1.0f);
    }

    /**
     * Returns a shared preference int for a preference name from the device.
     * If the preference does not exist, return -1
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference int for a name
     */
    public static int getInt(Context context, String name) {
        return getInt(context, name, -1);
    }

    /**
     * Returns a shared preference long for a preference name from the device.
     * If the preference does not exist, return -1
     *
     * @param context current android context
     * @param name    preference name
     * @return shared preference long for a name
     */
    public static long getLong(Context context, String name) {
        return getLong(context, name, -1);
    }

    /**
     * Remove a shared preference for a preference key from the device.
     * 删除共享首选项
     *
     * @param context  current android context
     * @param prefName preference key
     * @return true if remove shared preference successful.
     */
    public static boolean remove(Context context, String prefName) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        return mSharedPreferences.edit().remove(prefName).commit();
    }

    /**
     * Set all shared preference file data
     *
     * @param context     current android context
     * @param Prefs_name  preferences file name
     * @param prefs_datas preferences data
     * @return true if set data is ok, otherwise false.
     */
    public static boolean putAll(Context context, String Prefs_name,
                                 Map<String, ?> prefs_datas) {
        boolean res = false;
        try {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(
                    Prefs_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();

            for (String key : prefs_datas.keySet()) {
                Object obj = prefs_datas.get(key);
                if (obj instanceof Integer) {
                    int value = Integer.valueOf(String.valueOf(obj)).intValue();
                    editor.putInt(key, value);
                } else if (obj instanceof Boolean) {
                    boolean value = Boolean.valueOf(String.valueOf(obj)).booleanValue();
                    editor.putBoolean(key, value);
                } else if (obj instanceof Float) {
                    float value = Float.valueOf(String.valueOf(obj)).floatValue();
                    editor.putFloat(key, value);
                } else if (obj instanceof Long) {
                    long value = Long.valueOf(String.valueOf(obj)).longValue();
                    editor.putLong(key, value);
                } else if (obj instanceof String) {
                    editor.putString(key, String.valueOf(obj));
                }
            }//Iterating editor end
            res = editor.commit();
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Get all shared preference data
     *
     * @param context   current android context
     * @param PrefsName preferences file name
     * @return 应用首选项
     */
    public static Map<String, ?> getAll(Context context, String PrefsName) {
        Map<String, ?> res = null;
        try {
            // 下面第一个参数文件名称。
            SharedPreferences sharedPreference = context.getSharedPreferences(
                    PrefsName, Context.MODE_PRIVATE);
            res = sharedPreference.getAll();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return res;
    }

    /**
     * 判断默认首选项中该键的值是否等于预设字符串
     *
     * @param name preference key
     * @return true/false
     */
    public static boolean matchesPresetString(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        String value = prefs.getString(name, Strings.HexXorCipher.decrypt(""));
        return value.equals(Strings.HexXorCipher.decrypt(""));
    }

    /**
     * 向默认首选项中该键写入预设字符串
     *
     * @param name preference key
     */
    public static void putPresetString(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(
                defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, Strings.HexXorCipher.decrypt(""));
        editor.commit();
    }

}
