/*
 * Finds the user's preferred locale. On Android N and later it uses reflection on LocaleList,
 * Configuration and AssetManager; on older versions, or when that path fails, it uses
 * Locale.getDefault. init must run first to store the resources and application context, and
 * without them the N+ path throws and falls back to the default locale. Reflected Class and Method
 * handles are cached in static fields on first use, so later calls skip the lookups.
 */
package com.base.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.util.strings.HexXorCipher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 简单的获取locale工具。获取系统当前的首选locale。
 */
public class LocaleUtils {

    private static Method getAssetLocalesMethod;
    private static Method forLanguageTagsMethod;
    private static Method getConfigLocalesMethod;
    private static Method getDefaultLocaleListMethod;
    private static Method isEmptyArrayMethod;
    private static Method getLocaleAtMethod;
    private static Method localeListGetterMethod;
    private static Method setLocalesMethod;
    private static Method localeListSizeMethod;

    private static Class localeListClass;
    private static Context appContext;
    private static Resources resources;


    public static Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            try {
                // Only the class and the two methods needed for the configuration fallback are
                // looked up here, once, guarded by the class field still being null.
                if (localeListClass == null) {
                    localeListClass = Class.forName(HexXorCipher.decrypt(""));
                    getConfigLocalesMethod = Configuration.class.getDeclaredMethod(HexXorCipher.decrypt(""));
                    getConfigLocalesMethod.setAccessible(true);
                    getLocaleAtMethod = localeListClass.getDeclaredMethod(HexXorCipher.decrypt(""), int.class);
                }
                // Throwing here sends control to the outer catch, so the method ends by returning
                // Locale.getDefault.
                if (resources == null || appContext == null) {
                    throw new Exception(HexXorCipher.decrypt(""));
                }
                try {
                    // The remaining handles are resolved once as a group; if any lookup or call
                    // fails, the inner catch prints it and control moves on to the configuration
                    // fallback below.
                    if (localeListGetterMethod == null) {
                        localeListGetterMethod = localeListClass.getDeclaredMethod(HexXorCipher.decrypt(""));
                        localeListGetterMethod.setAccessible(true);
                        getDefaultLocaleListMethod = localeListClass.getDeclaredMethod(HexXorCipher.decrypt(""));
                        getDefaultLocaleListMethod.setAccessible(true);
                        setLocalesMethod = Configuration.class.getDeclaredMethod(HexXorCipher.decrypt(""), localeListClass);
                        setLocalesMethod.setAccessible(true);
                        localeListSizeMethod = localeListClass.getDeclaredMethod(HexXorCipher.decrypt(""));
                        localeListSizeMethod.setAccessible(true);
                        getAssetLocalesMethod = AssetManager.class.getDeclaredMethod(HexXorCipher.decrypt(""));
                        getAssetLocalesMethod.setAccessible(true);
                        isEmptyArrayMethod = localeListClass.getDeclaredMethod(HexXorCipher.decrypt(""), String[].class);
                        isEmptyArrayMethod.setAccessible(true);
                        forLanguageTagsMethod = localeListClass.getDeclaredMethod(HexXorCipher.decrypt(""), String[].class);
                        forLanguageTagsMethod.setAccessible(true);
                    }
                    Object defaultLocales = getDefaultLocaleListMethod.invoke(null);
                    int size = (int) localeListSizeMethod.invoke(defaultLocales);
                    // App locales are matched only when the system list has more than one entry;
                    // with a single entry the code goes straight to the configuration fallback.
                    if (size > 1) {
                        // If the reflected check flags the reflected asset locale array, the
                        // public getLocales result is tried instead; if that is flagged too,
                        // locales becomes null and no match is attempted.
                        String[] locales = (String[]) getAssetLocalesMethod.invoke(resources.getAssets());
                        if ((boolean) isEmptyArrayMethod.invoke(null, (Object) locales)) {
                            locales = resources.getAssets().getLocales();
                            if ((boolean) isEmptyArrayMethod.invoke(null, (Object) locales)) {
                                locales = null;
                            }
                        }

                        if (locales != null) {
                            // The system list is given the app's language tags through the
                            // reflected method, and the Locale it returns is the result.
                            Locale locale = (Locale) forLanguageTagsMethod.invoke(defaultLocales, (Object) locales);
                            Logger.logDebug(HexXorCipher.decrypt("") + locale);
                            return locale;
                        }
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when matching throws, when the list has one entry or when no app locales
                // were found: the first locale of the current configuration's list is returned.
                Configuration configuration = appContext.getResources().getConfiguration();
                Object configLocales = getConfigLocalesMethod.invoke(configuration);
                Locale locale = (Locale) getLocaleAtMethod.invoke(configLocales, 0);
                Logger.logDebug(HexXorCipher.decrypt(""));
                return locale;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On N and later, getting here means the reflective path failed, so a debug line records
        // the fallback; older versions go straight to the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Logger.logDebug(HexXorCipher.decrypt(""));
        }
        return Locale.getDefault();

    }

    /***
     * 在application中进行资源信息存储
     *
     * @param ctx 上下文，可以传递activity，但是仅仅是为了获取其applicationContext而已。
     * @param resources 本次启动的应用的资源
     */
    public static void init(Context ctx, Resources resources) {
        // Only the application context is kept, so a passed Activity is not held in the static
        // field. A null ctx throws inside the try and is printed, leaving resources set but
        // appContext unchanged.
        try {
            LocaleUtils.resources = resources;
            appContext = ctx.getApplicationContext();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
