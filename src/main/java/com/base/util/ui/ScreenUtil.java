/*
 * Static helpers that read screen size, density and orientation from a Context, and that change
 * fullscreen flags and the requested orientation on an Activity. With a null Context or Activity,
 * each method except getDensity returns -1 or false or does nothing, instead of throwing.
 * getDensity catches the failure and returns 1. Fullscreen state lives only in the window's
 * FLAG_FULLSCREEN bit, so isFullScreen reflects enterFullScreen, exitFullScreen and
 * toggleFullScreen alike. getDensity also sets the target density in
 * BitmapUtil.loadResourceBitmap.
 */
package com.base.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtil {
    /**
     * 获取设备height尺寸（兼容底部有虚拟按键的手机）
     */
    public static int getScreenHeight(Context mContext) {
        if (mContext == null) {
            return -1;
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        // From API 17 the real size includes system bars such as the navigation bar. Older
        // releases report only the area open to the app, so results can differ by version on one
        // device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 可能有虚拟按键的情况
            wm.getDefaultDisplay().getRealSize(outPoint);
        } else {
            wm.getDefaultDisplay().getSize(outPoint);
        }
        // The value is in pixels for the current orientation, so height and width swap on
        // rotation.
        return outPoint.y;
    }

    /**
     * 改变全屏状态
     */
    public static void toggleFullScreen(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        // Only FLAG_FULLSCREEN decides the state; both branches add or clear FLAG_LAYOUT_NO_LIMITS
        // along with it.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 获取设备width尺寸（兼容底部有虚拟按键的手机）
     */
    public static int getScreenWidth(Context mContext) {
        if (mContext == null) {
            return -1;
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 可能有虚拟按键的情况
            wm.getDefaultDisplay().getRealSize(outPoint);
        } else {
            wm.getDefaultDisplay().getSize(outPoint);
        }
        return outPoint.x;
    }

    /**
     * 退出full screen
     */
    public static void exitFullScreen(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        // Only FLAG_FULLSCREEN is cleared, so FLAG_LAYOUT_NO_LIMITS set by toggleFullScreen stays.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setPortrait(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        // The activity stays in portrait until another orientation request replaces this one.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static float getDensity(Context mContext) {
        try {
            // Scale relative to 160 dpi, for example 2.0 on a 320 dpi screen.
            return mContext.getResources().getDisplayMetrics().density;
        } catch (Throwable t) {
            t.printStackTrace();
            return 1;
        }
    }

    /**
     * 进入全屏
     */
    public static void enterFullScreen(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 判定是否in full screen
     */
    public static boolean isFullScreen(Activity mActivity) {
        if (mActivity == null) {
            return false;
        }
        Window window = mActivity.getWindow();
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static boolean isLandscape(Context mContext) {
        if (mContext == null) {
            return false;
        }
        // Orientation can also be undefined, so isLandscape and isPortrait may both return false.
        int ori = mContext.getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE)// 当前横屏
        {
            return true;
        }
        return false;
    }

    public static void setLandscape(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static boolean isPortrait(Context mContext) {
        if (mContext == null) {
            return false;
        }
        int ori = mContext.getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT)// 当前竖屏
        {
            return true;
        }
        return false;
    }
}
