/*
 * Measures device storage by combining a primary path from getStoragePath with a volume list
 * obtained by reflection in getStorageVolumes, reading total and free bytes through StatFs.
 * getStorageInfo reports the primary path plus every volume that does not contain it.
 * getVolumeTotal and getVolumeAvailable return the first such volume with a nonzero figure, while
 * getStorageTotal and getStorageAvailable report only the primary path. Failures are logged or
 * printed and become 0, null or a missing JSON entry rather than being thrown, and no state is
 * kept between calls.
 */
package com.base.util.device;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.base.util.Logger;
import com.base.util.StringUtil;
import com.util.strings.HexXorCipher;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 存储工具类，提供设备存储信息获取功能
 */
public final class StorageUtils {
    /**
     * Get storage memory info: the main storage path with its total and available bytes,
     * plus the same info for every other storage volume.
     *
     * @param context context
     * @return json object
     */
    public static JSONObject getStorageInfo(Context context) {
        // The keys come from HexXorCipher.decrypt; an exception in this first block leaves
        // whatever keys were already put, and path may remain null for the volume filter below.
        JSONObject ret = new JSONObject();
        String path = null;
        try {
            path = getStoragePath(context);
            ret.put(HexXorCipher.decrypt(""), path);
            ret.put(HexXorCipher.decrypt(""), getTotalBytes(path));
            ret.put(HexXorCipher.decrypt(""), getAvailableBytes(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONArray volume = new JSONArray();
            String[] volumes = getStorageVolumes(context);
            if (volumes != null) {
                for (String volumePath : volumes) {
                    // A volume is skipped when it contains the primary path: path
                    // /storage/emulated/0/Android/data and volume /storage/emulated/0 match once
                    // the separator is appended to both, while volume /storage/emulated/01 does
                    // not; if StringUtil.isEmptyOrPlaceholder(path) is true, no volume is skipped.
                    if (StringUtil.isEmptyOrPlaceholder(path) || !(path + File.separator).startsWith(volumePath + File.separator)) {
                        JSONObject object = new JSONObject();
                        // A failure here drops only this volume's entry, so one unreadable volume
                        // does not lose the others.
                        try {
                            object.put(HexXorCipher.decrypt(""), volumePath);
                            object.put(HexXorCipher.decrypt(""), getTotalBytes(volumePath));
                            object.put(HexXorCipher.decrypt(""), getAvailableBytes(volumePath));
                            volume.put(object);
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                        }
                    }
                }
                // The array is stored only when reflection returned a list; a null list leaves
                // this key absent from the result.
                ret.put(HexXorCipher.decrypt(""), volume);
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return ret;
    }

    /**
     * Get the total volume space.
     *
     * @param context context
     * @return the volume space.
     */
    public static long getVolumeTotal(Context context) {
        long ret = 0;
        String path = null;
        try {
            path = getStoragePath(context);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        try {
            String[] volumes = getStorageVolumes(context);
            if (volumes != null) {
                for (String volumePath : volumes) {
                    // Same containment filter as getStorageInfo; volumes are tried in the order
                    // reflection returned them.
                    if (StringUtil.isEmptyOrPlaceholder(path) || !(path + File.separator).startsWith(volumePath + File.separator)) {
                        try {
                            ret = getTotalBytes(volumePath);
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                        }
                        // ret is reassigned for each volume, and a failed read keeps the previous
                        // value, which is 0 here because any nonzero value would already have
                        // returned.
                        if (ret != 0) {
                            return ret;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return 0;
    }

    /**
     * Get the total storage space.
     *
     * @param context context
     * @return the storage space.
     */
    public static long getStorageTotal(Context context) {
        try {
            // Any exception, whether from path lookup or StatFs, is logged and reported as 0.
            return getTotalBytes(getStoragePath(context));
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return 0;
    }

    /**
     * Get the total volume available.
     *
     * @param context context
     * @return the volume available.
     */
    public static long getVolumeAvailable(Context context) {
        long ret = 0;
        String path = null;
        try {
            path = getStoragePath(context);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        try {
            String[] volumes = getStorageVolumes(context);
            if (volumes != null) {
                for (String volumePath : volumes) {
                    if (StringUtil.isEmptyOrPlaceholder(path) || !(path + File.separator).startsWith(volumePath + File.separator)) {
                        try {
                            ret = getAvailableBytes(volumePath);
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                        }
                        // Same first-nonzero rule as getVolumeTotal, applied to available bytes.
                        if (ret != 0) {
                            return ret;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return 0;
    }

    /**
     * Get the total available storage space.
     *
     * @param context context
     * @return the available storage space.
     */
    public static long getStorageAvailable(Context context) {
        try {
            return getAvailableBytes(getStoragePath(context));
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return 0;
    }

    /**
     * Get the total available bytes space.
     *
     * @param path path
     * @return the available bytes space.
     */
    public static long getAvailableBytes(String path) {
        // A missing path gives 0 before StatFs is built; a null path makes new File throw
        // NullPointerException, which each caller in this class catches.
        if (!new File(path).exists()) {
            return 0;
        }
        StatFs stat = new StatFs(path);
        // On API 18 and later the byte count is read directly from StatFs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getAvailableBytes();
        }
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks())
                * (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat.getBlockSizeLong() : stat.getBlockSize());
    }

    /**
     * Get the total bytes space.
     *
     * @param path path
     * @return the total bytes space.
     */
    public static long getTotalBytes(String path) {
        if (!new File(path).exists()) {
            return 0;
        }
        StatFs stat = new StatFs(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getTotalBytes();
        }
        // Both factors are widened to long before multiplying so large volumes do not overflow
        // int: 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
        return ((long) stat.getBlockCount()) * ((long) stat.getBlockSize());
    }

    /**
     * Get the storage volume paths via reflection on StorageManager.
     *
     * @param context context
     * @return the volume paths, or null on failure.
     */
    public static String[] getStorageVolumes(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Method method = null;
        try {
            // Reflection failures are printed and yield null; each caller in this class checks for
            // null before iterating.
            method = StorageManager.class.getMethod(HexXorCipher.decrypt(""), new Class[0]);
            method.setAccessible(true);
            try {
                return (String[]) method.invoke(storageManager, new Object[0]);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the path.
     *
     * @param context context
     * @return the path.
     */
    public static String getStoragePath(Context context) {
        if (context != null) {
            try {
                // A null from getExternalFilesDir or getExternalCacheDir throws
                // NullPointerException here, which sends control to the internal fallback in the
                // catch.
                context.getExternalFilesDir(HexXorCipher.decrypt("")).createNewFile();
                context.getExternalFilesDir(HexXorCipher.decrypt("")).delete();
                return context.getExternalCacheDir().getParentFile().getPath();
            } catch (Exception e) {
                // The fallback is the parent of the app's internal files directory.
                return context.getFilesDir().getParentFile().getPath();
            }
        }
        // Without a context, the root of shared external storage is used.
        return Environment.getExternalStorageDirectory().getPath();
    }
}
