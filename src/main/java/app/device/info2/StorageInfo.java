/*
 * Reports storage locations and their total and free space in bytes, using StatFs on paths and a
 * reflective StorageManager call to list volumes. getStorageRoot chooses the primary directory,
 * getTotalBytes and getAvailableBytes measure any path, and getStorageInfo gathers the root entry
 * plus an array of the other volumes into one JSONObject. getTotalStorage and getAvailableStorage
 * scan only volumes differing from the root and return the first nonzero figure. Failures are
 * logged or printed and become 0, null or missing JSON keys.
 */
package app.device.info2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

import com.util.strings.HexXorCipher;

import app.device.info.StringUtils;
import app.device.info.Logger;

/**
 * 内存、外部存储信息
 *
 */
public final class StorageInfo {

	public static JSONObject getStorageInfo(Context context){
		JSONObject info = new JSONObject();
		String path = null;
		// If a lookup here throws, keys not yet written are simply absent, and path may stay null,
		// which lets every volume into the array below.
		try {
			// 获取sdcard根目录
			path =getStorageRoot(context);
			info.put(HexXorCipher.decrypt(""), path);
			// 获取sdcard总空间大小
			info.put(HexXorCipher.decrypt(""), getTotalBytes(path));
			// 获取sdcard可用空间大小
			info.put(HexXorCipher.decrypt(""), getAvailableBytes(path));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		JSONArray otherVolumes = new JSONArray();
		try {
			String[] paths = getStoragePaths(context);
			if(paths != null){
				for(String p : paths){
					// Skips the root by exact string comparison, so a path differing only by a
					// trailing slash is listed again.
					if(StringUtils.isEmptyOrNull(path) || !path.equals(p)){
						JSONObject volume  = new JSONObject();
						try {
							volume.put(HexXorCipher.decrypt(""), p);
							// 获取sdcard总空间大小
							volume.put(HexXorCipher.decrypt(""), getTotalBytes(p));
							// 获取sdcard可用空间大小
							volume.put(HexXorCipher.decrypt(""), getAvailableBytes(p));
							otherVolumes.put(volume);
						}catch (Exception e){
							Logger.errorWithThrowable(HexXorCipher.decrypt(""),e);
						}
						
					}
				}
				// Written only when the reflective lookup returned an array; an empty array yields
				// an empty list.
				info.put(HexXorCipher.decrypt(""), otherVolumes);
			}
		}catch(Exception e){
			Logger.errorWithThrowable(HexXorCipher.decrypt(""),e);
		}
		
		return info;
	}

    /** 返回当前可用存储空间大小 （单位byte） */
    public static long getAvailableStorage(Context context) {

        String rootPath = null;
        try{
            rootPath = getStorageRoot(context);
        }catch (Exception e){
            Logger.errorWithThrowable(HexXorCipher.decrypt(""),e);
        }
        try {
            String[] paths = getStoragePaths(context);
            if(paths != null){
                for(String p : paths){
                    if(StringUtils.isEmptyOrNull(rootPath) || !rootPath.equals(p)){
                        long availableBytes=0L;
                        try {
                            availableBytes = getAvailableBytes(p);
                        }catch (Exception e){
                            Logger.errorWithThrowable(HexXorCipher.decrypt(""),e);
                        }
                        // Zero also stands for a missing path or failed lookup, so such volumes
                        // are passed over; for volumes [root, missing /a, /b with 5 GB free] the
                        // /b figure is returned.
                        if(availableBytes != 0L){
                            return availableBytes;
                        }
                    }
                }
            }
        } catch (Exception e2) {
            Logger.errorWithThrowable(HexXorCipher.decrypt(""), e2);
        }

        // Reached when no non-root volume reports space or the volume list is unavailable.
        return 0L;
    }
	
    /** 返回指定路径可用空间大小 （单位byte） */
    @SuppressWarnings("deprecation")
    public static long getAvailableBytes(String path) {
        // A path that does not exist gives 0 instead of reaching StatFs; a null path makes File
        // throw NullPointerException, which callers catch.
        if (new File(path).exists()) {
            StatFs sf = new StatFs(path);
            // API 18 and later report bytes directly; older releases multiply block count by block
            // size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return sf.getAvailableBytes();
            } else {
                return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ? sf.getAvailableBlocksLong() : sf.getAvailableBlocks())
                        * ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ? sf.getBlockSizeLong() : sf.getBlockSize());
            }
        } else {
            return 0;
        }
    }

    /** 获取外部存储及挂载点 */
    public static String[] getStoragePaths(Context context) {
        StorageManager sm = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // getMethod finds only public methods, here one with no parameters and a decoded name;
            // every reflective failure listed below prints a stack trace and yields null.
            Method getVolumePaths = StorageManager.class.getMethod(HexXorCipher.decrypt(""));
            getVolumePaths.setAccessible(true);
            return (String[]) getVolumePaths.invoke(sm);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 返回当前设备总存储空间大小 （单位byte） */
    public static long getTotalStorage(Context context) {

        String rootPath = null;
        try{
            rootPath = getStorageRoot(context);
        }catch (Exception e){
            Logger.errorWithThrowable(HexXorCipher.decrypt(""),e);
        }
        try {

            String[] paths = getStoragePaths(context);
            if(paths != null){
                for(String p : paths){
                    if(StringUtils.isEmptyOrNull(rootPath) || !rootPath.equals(p)){
                        long totalBytes=0L;
                        try {
                            totalBytes = getTotalBytes(p);
                        }catch (Exception e){
                            Logger.errorWithThrowable(HexXorCipher.decrypt(""),e);
                        }
                        if(totalBytes != 0L){
                            return totalBytes;
                        }
                    }
                }
            }
        } catch (Exception e2) {
            Logger.errorWithThrowable(HexXorCipher.decrypt(""), e2);
        }

        return 0L;
    }

    /** 返回存储空间总大小 （单位byte） */
    @SuppressWarnings("deprecation")
    public static long getTotalBytes(String path) {
        if (new File(path).exists()) {
            StatFs sf = new StatFs(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return sf.getTotalBytes();
            } else {
                // Casting to long before multiplying keeps large volumes from overflowing;
                // 2,000,000 blocks of 4096 bytes is 8,192,000,000, beyond int range.
                return (long)sf.getBlockCount() * sf.getBlockSize();
            }
        } else {
            return 0;
        }
    }

    /** 返回当前存储器根路径 */
    public static String getStorageRoot(Context c) {
        File rootDir;
        if (c != null) {
            try {
                // 外部存储不可用时此处会抛出异常，改用应用内部目录
                c.getExternalFilesDir(HexXorCipher.decrypt("")).createNewFile();
                c.getExternalFilesDir(HexXorCipher.decrypt("")).delete();
                // Gives the parent of the external cache directory, the app's own folder on
                // external storage rather than the volume root.
                return c.getExternalCacheDir().getParentFile().getPath();
            } catch (Exception e) {
                // Fallback is the parent of the internal files directory, the app's private data
                // folder.
                rootDir = c.getFilesDir().getParentFile();
            }
        } else {
            // Only a null context leads to the shared external storage directory.
            rootDir = Environment.getExternalStorageDirectory();
        }

        return rootDir.getPath();
    }
	
	/** 获取当前系统存储根路径总大小 （单位byte） */
	public static long getRootTotalBytes(Context context){
		try{
			// Any exception from resolving the root or from StatFs is logged and reported as 0.
			return getTotalBytes(getStorageRoot(context));
		}catch (Exception e){
			Logger.errorWithThrowable(HexXorCipher.decrypt(""), e);
		}
		return 0L;
	}
	
	/**
	 * 获取当前系统存储可用空间大小 （单位byte）
	 */
	public static long getRootAvailableBytes(Context context){
		try{
			// Same fallback as the total-size variant: an exception becomes a logged 0.
			return getAvailableBytes(getStorageRoot(context));
		}catch (Exception e){
			Logger.errorWithThrowable(HexXorCipher.decrypt(""), e);
		}
		return 0L;
	}
}
