/*
 * A static manager that keeps one MoPubNative loader, one loaded ad view and one FrameLayout
 * container per unit id, and shows the view as an overlay window through WindowManager. LoadNative
 * builds the shared window parameters on its first call, creates the container and loader for a
 * unit, and starts a request. When the ad loads, its view is stored and an event listener forwards
 * close, click and impression events to AdEventTracker and MoPubNative.globalListener.
 * showTargetAdUnit puts the stored view into the container and adds that container as a window at
 * the top or bottom of the screen. closeTargetAdUnit removes the container of the unit named in
 * the last show call. A unit must finish loading before it can be shown.
 */
package com.mopub.nativeads;

import com.mopub.common.util.ReflectionTarget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.base.util.ThreadUtils;
import com.galvono.AdEventTracker;
import com.util.strings.HexXorCipher;

import java.util.HashMap;
import java.util.Map;

public class JDNativeManager {
    public static String TAG = HexXorCipher.decrypt("");
    /**
     * Set by every show call, even one that fails, and used by close to pick the container to
     * remove.
     */
    private static String currentUnitId;
    /**
     * Obtained from the activity of the first LoadNative call and shared by all units.
     */
    private static WindowManager windowManager;
    /**
     * One set of window parameters for all units; each show call changes its gravity before adding
     * the window.
     */
    private static WindowManager.LayoutParams layoutParams;
    private static Map<String, MoPubNative> nativeAds = new HashMap();
    private static Map<String, View> adViews = new HashMap();
    private static Map<String, FrameLayout> containers = new HashMap();

    @ReflectionTarget
    public static void LoadNative(final String unitId, final Activity activity) {
        // Built only once, so later calls with other activities reuse this first window manager.
        if (windowManager == null) {
            windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            layoutParams.format = PixelFormat.RGBA_8888;
            // With these flags the overlay does not take key focus, and touches outside it pass to
            // the windows behind.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }

            layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window spans the full width, and its height follows the ad content.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        // Each unit gets one container, created with the activity of the first call for that unit.
        if (!containers.containsKey(unitId)) {
            containers.put(unitId, new FrameLayout(activity));
        }

        if (nativeAds == null) {
            nativeAds = new HashMap();
        }

        MoPubNative nativeAd;
        // Calling again for a known unit reuses its loader and listener and only issues a new
        // request.
        if (nativeAds.containsKey(unitId)) {
            nativeAd = nativeAds.get(unitId);
        } else {
            nativeAd = new MoPubNative(activity, unitId, new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    View view = nativeAd.getBaseNativeAd().getNativeAdView();
                    // A loaded ad without a view is logged, and no view is stored for the unit.
                    if (view == null) {
                        AdEventTracker.logError(HexXorCipher.decrypt(""));
                    } else {
                        // A later successful load replaces the view stored for this unit.
                        JDNativeManager.adViews.put(unitId, view);
                        AdEventTracker.reportAdLoaded(AdEventTracker.nativeType, unitId, nativeAd.getAdResponse());
                        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                            @Override
                            public void onClose(View view) {
                                // Each callback looks up the loader by unit id when the event
                                // fires, so it reads the game entry set by the latest show call.
                                MoPubNative nativeAd = JDNativeManager.nativeAds.get(unitId);
                                if (nativeAd != null) {
                                    AdEventTracker.reportAdClosed(AdEventTracker.nativeType, unitId, nativeAd.getCurrentTryToShowGameEntry(), nativeAd.getAdResponse());
                                }

                            }

                            @Override
                            public void onClick(View view) {
                                MoPubNative nativeAd = JDNativeManager.nativeAds.get(unitId);
                                if (MoPubNative.globalListener != null && nativeAd != null) {
                                    MoPubNative.globalListener.onNativeAdClicked(nativeAd.getCurrentTryToShowGameEntry());
                                }

                            }

                            @Override
                            public void onImpression(View view) {
                                MoPubNative nativeAd = JDNativeManager.nativeAds.get(unitId);
                                if (MoPubNative.globalListener != null && nativeAd != null) {
                                    MoPubNative.globalListener.onNativeAdDidShown(nativeAd.getCurrentTryToShowGameEntry());
                                }

                            }
                        });
                    }

                }

                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    AdEventTracker.reportAdLoadError(AdEventTracker.nativeType, unitId, nativeErrorCode, 1);
                }
            });
            nativeAds.put(unitId, nativeAd);
        }

        // A request is issued on every call, whether the loader is new or reused.
        nativeAd.makeRequest();
        AdEventTracker.logDebug(HexXorCipher.decrypt(""));
    }

    @ReflectionTarget
    static int dp2px(Context context, float dpValue) {
        // Converts density-independent pixels to pixels, rounding to nearest; with density 2.75,
        // 10 dp gives 27.5 + 0.5 = 28.0, which becomes 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }

    public static void showTargetAdUnit(final String gameEntry, final String unitId, final int pos, final float offset) {
        // The view and window work is posted to the UI thread, so the method returns before the ad
        // is shown.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assigned before any checks, so a failed show still changes which unit a later
                // close acts on.
                JDNativeManager.currentUnitId = unitId;
                View view = JDNativeManager.adViews.get(unitId);
                String errorMsg = "";
                if (view != null) {
                    FrameLayout container = JDNativeManager.containers.get(unitId);
                    if (container == null) {
                        errorMsg = HexXorCipher.decrypt("") + gameEntry + HexXorCipher.decrypt("") + unitId + HexXorCipher.decrypt("");
                        AdEventTracker.logError(errorMsg);
                        return;
                    }

                    // An attached container means this unit is already on screen, so it is not
                    // added a second time.
                    if (ViewCompat.isAttachedToWindow(container)) {
                        errorMsg = HexXorCipher.decrypt("") + gameEntry + HexXorCipher.decrypt("") + unitId + HexXorCipher.decrypt("");
                        AdEventTracker.logError(errorMsg);
                        return;
                    }

                    MoPubNative nativeAd = JDNativeManager.nativeAds.get(unitId);
                    if (nativeAd != null) {
                        // Stores the game entry on the loader so later click, impression and close
                        // events report it.
                        nativeAd.setCurrentTryToShowGameEntry(gameEntry);
                    }

                    FrameLayout.LayoutParams params;
                    // Layout params the view already has are modified in place instead of being
                    // replaced.
                    if (view.getLayoutParams() != null) {
                        params = (FrameLayout.LayoutParams)view.getLayoutParams();
                    } else {
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    }

                    try {
                        // pos 0 anchors the ad at the bottom, anything else at the top
                        if (pos == 0) {
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            // The offset is cast to int and becomes the margin from the anchored
                            // edge; for example, 12.7 gives a 12 px margin.
                            params.bottomMargin = (int)offset;
                            params.topMargin = 0;
                        } else {
                            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            params.topMargin = (int)offset;
                            params.bottomMargin = 0;
                        }

                        // Each side keeps a 10 dp margin, converted with the container's display
                        // density.
                        params.leftMargin = JDNativeManager.dp2px(container.getContext(), 10.0F);
                        params.rightMargin = JDNativeManager.dp2px(container.getContext(), 10.0F);
                        // Emptying the container first ensures it holds only this ad view.
                        container.removeAllViews();
                        container.addView(view, params);
                        // An exception from any step in this block is caught, and its text is
                        // appended to the logged error.
                        windowManager.addView(container, layoutParams);
                        AdEventTracker.logDebug(HexXorCipher.decrypt("") + gameEntry + HexXorCipher.decrypt("") + JDNativeManager.currentUnitId + HexXorCipher.decrypt(""));
                    } catch (Exception ex) {
                        errorMsg = HexXorCipher.decrypt("") + gameEntry + HexXorCipher.decrypt("") + JDNativeManager.currentUnitId + HexXorCipher.decrypt("") + ex.toString();
                        AdEventTracker.logError(errorMsg);
                        return;
                    }
                } else {
                    // No view stored for the unit means it has not loaded yet or its load produced
                    // no view.
                    errorMsg = HexXorCipher.decrypt("") + gameEntry + HexXorCipher.decrypt("") + JDNativeManager.currentUnitId + HexXorCipher.decrypt("");
                    AdEventTracker.logError(errorMsg);
                    return;
                }

            }
        });
    }

    public static void closeTargetAdUnit(final String gameEntry, final boolean reportEvent) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing always targets the unit from the last show call; the game entry passed
                // in is used only in log text.
                FrameLayout container = JDNativeManager.containers.get(JDNativeManager.currentUnitId);
                String errorMsg = "";
                if (container == null) {
                    errorMsg = HexXorCipher.decrypt("") + gameEntry + HexXorCipher.decrypt("") + JDNativeManager.currentUnitId + HexXorCipher.decrypt("") + JDNativeManager.currentUnitId + HexXorCipher.decrypt("");
                    AdEventTracker.logError(errorMsg);
                } else if (!ViewCompat.isAttachedToWindow(container)) {
                    errorMsg = HexXorCipher.decrypt("") + gameEntry + HexXorCipher.decrypt("") + JDNativeManager.currentUnitId + HexXorCipher.decrypt("");
                    AdEventTracker.logError(errorMsg);
                } else {
                    try {
                        JDNativeManager.windowManager.removeView(container);
                        MoPubNative nativeAd = JDNativeManager.nativeAds.get(JDNativeManager.currentUnitId);
                        // The close report and the dismiss callback both require reportEvent, a
                        // global listener and a loader for the unit.
                        if (reportEvent && MoPubNative.globalListener != null && nativeAd != null) {
                            AdEventTracker.reportAdClosed(AdEventTracker.nativeType, JDNativeManager.currentUnitId, nativeAd.getCurrentTryToShowGameEntry(), nativeAd.getAdResponse());
                            MoPubNative.globalListener.onNativeAdDismissed(nativeAd.getCurrentTryToShowGameEntry());
                        }

                        AdEventTracker.logDebug(HexXorCipher.decrypt("") + gameEntry + HexXorCipher.decrypt("") + JDNativeManager.currentUnitId + HexXorCipher.decrypt(""));
                    } catch (Exception ex) {
                        errorMsg = HexXorCipher.decrypt("") + gameEntry + HexXorCipher.decrypt("") + JDNativeManager.currentUnitId + HexXorCipher.decrypt("") + ex.toString();
                        AdEventTracker.logError(errorMsg);
                    }
                }

            }
        });
    }
}
