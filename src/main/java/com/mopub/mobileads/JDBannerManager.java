/*
 * Displays one banner ad in its own window layer above the activity, so the activity's layouts are
 * never touched. LoadBanner records the ad unit and a weak reference to the activity, and builds
 * the window layout parameters, rebuilding them only when the activity changes. showBanner and
 * dismissBanner post to the UI thread, update the static position and visibility, and call
 * attachOrDetachBanner, which builds or destroys the banner and then adds it to or removes it from
 * the WindowManager. LoadBanner must run before showBanner, since an attach with no ad unit or no
 * activity shows nothing.
 */
package com.mopub.mobileads;

import com.mopub.common.util.ReflectionTarget;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.base.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class JDBannerManager {
	public static String TAG = com.util.strings.HexXorCipher.decrypt("");

	/**
	 * Chooses placement: 0 puts the banner at bottom centre, any other value at top centre.
	 */
	private static int position;
	/**
	 * Last requested visibility, kept so that LoadBanner can show a newly loaded unit at once if a
	 * banner is meant to be on screen.
	 */
	private static boolean visible;
	private static String adUnitId;
	private static WeakReference<Activity> activityRef;
	/**
	 * Maps an ad unit to the FrameLayout that wraps its MoPubView; because both LoadBanner and
	 * createBanner destroy before adding, it holds at most one entry.
	 */
	private static HashMap<String, FrameLayout> bannerLayouts = new HashMap<String, FrameLayout>();

	private static WindowManager windowManager;
	private static WindowManager.LayoutParams layoutParams;

	private static void attachOrDetachBanner(boolean attach) {
		if (adUnitId == null) {
			Log.i(com.util.strings.HexXorCipher.decrypt(""), com.util.strings.HexXorCipher.decrypt(""));
			return;
		}

		if (attach) {
			// createBanner always builds a new, unattached layout, so a repeated show replaces the
			// banner and issues a fresh ad request.
			createBanner();
		} else {
			destroyBanner();
		}

		// For a detach, destroyBanner has already taken the layout off the window and out of the
		// map, so this lookup returns null and the method ends here.
		FrameLayout bannerlayout = bannerLayouts.get(adUnitId);

		if (bannerlayout == null) {
			Log.i(com.util.strings.HexXorCipher.decrypt(""), com.util.strings.HexXorCipher.decrypt(""));
			return;
		}

		boolean isAttached = ViewCompat.isAttachedToWindow(bannerlayout);
		if (isAttached && attach) {
			Log.i(com.util.strings.HexXorCipher.decrypt(""), com.util.strings.HexXorCipher.decrypt(""));
			return;
		}

		try {
			if (attach) {
				// Example: showBanner(0) gives BOTTOM | CENTER_HORIZONTAL; showBanner(1) or
				// showBanner(-1) gives TOP | CENTER_HORIZONTAL.
				if (position == 0) {
					layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				} else {
					layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				}
				windowManager.addView(bannerlayout, layoutParams);
				Log.i(com.util.strings.HexXorCipher.decrypt(""), com.util.strings.HexXorCipher.decrypt(""));
			} else {
				windowManager.removeView(bannerlayout);
				Log.i(com.util.strings.HexXorCipher.decrypt(""), com.util.strings.HexXorCipher.decrypt(""));
			}
		} catch (Exception e) {
			Log.e(com.util.strings.HexXorCipher.decrypt(""), com.util.strings.HexXorCipher.decrypt("") + e.toString());
		}

	}

	@ReflectionTarget
	public static void LoadBanner(String adunitID, Activity context) {
		// Tear down the previous unit's banner while adUnitId still names it; once the field is
		// reassigned, that map key can no longer be reached.
		destroyBanner();
		if (JDBannerManager.activityRef == null || JDBannerManager.activityRef.get() != context) {
			Log.i(com.util.strings.HexXorCipher.decrypt(""), com.util.strings.HexXorCipher.decrypt(""));
			JDBannerManager.activityRef = new WeakReference<Activity>(context);
			// Clearing this forces the block below to rebuild the window manager and params from
			// the new activity.
			windowManager = null;
		}
		JDBannerManager.adUnitId = adunitID;
		if (windowManager == null) {
			windowManager = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
			layoutParams = new WindowManager.LayoutParams();
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			layoutParams.format = PixelFormat.RGBA_8888;
			// With these flags the banner window never takes key focus, and touches outside it
			// pass through to the activity underneath.
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			}
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}

		// If a banner is already meant to be shown, the new unit is attached right away with the
		// stored position.
		if (visible) {
			attachOrDetachBanner(true);
		}
	}

	private static void destroyBanner() {
		FrameLayout bannerlayout = bannerLayouts.get(adUnitId);
		if (bannerlayout != null) {
			// The layout is dropped from the map below, so take it off the window first
			if (ViewCompat.isAttachedToWindow(bannerlayout)) {
				windowManager.removeView(bannerlayout);
			}
			// The layout built in createBanner holds exactly one child, the MoPubView, at index 0.
			MoPubView bannerview = (MoPubView) bannerlayout.getChildAt(0);
			bannerview.destroy();
			bannerLayouts.remove(adUnitId);
		}
	}

	private static void createBanner() {
		if (activityRef == null) {
			return;
		}
		if (activityRef.get() == null) {
			return;
		}

		destroyBanner();

		Activity context = activityRef.get();

		MoPubView bannerView = new MoPubView(context);
		bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
			@Override
			public void onBannerLoaded(MoPubView banner) {
				// Tracking reads the controller's response, so load and click events are only
				// reported when a controller exists.
				if (banner.mAdViewController != null) {
					Log.i(TAG, com.util.strings.HexXorCipher.decrypt("") + banner.getAdUnitId() + com.util.strings.HexXorCipher.decrypt("") + banner.mAdViewController.getCustomEventClassName());
					com.galvono.AdEventTracker.reportAdLoaded(com.galvono.AdEventTracker.bannerType, banner.getAdUnitId(), banner.mAdViewController.mAdResponse);
				}
			}

			@Override
			public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
				Log.e(TAG, com.util.strings.HexXorCipher.decrypt("") + errorCode);
				com.galvono.AdEventTracker.reportAdLoadError(com.galvono.AdEventTracker.bannerType, banner.getAdUnitId(), errorCode, 1);
			}

			@Override
			public void onBannerClicked(MoPubView banner) {
				Log.i(TAG, com.util.strings.HexXorCipher.decrypt(""));
				if (banner.mAdViewController != null) {
					com.galvono.AdEventTracker.reportAdClicked(com.galvono.AdEventTracker.bannerType, banner.getAdUnitId(), com.util.strings.HexXorCipher.decrypt(""), banner.mAdViewController.mAdResponse);
				}
			}

			@Override
			public void onBannerExpanded(MoPubView banner) {
				Log.i(TAG, com.util.strings.HexXorCipher.decrypt(""));
			}

			@Override
			public void onBannerCollapsed(MoPubView banner) {
				Log.i(TAG, com.util.strings.HexXorCipher.decrypt(""));
			}
		});
		bannerView.setAdUnitId(adUnitId);
		bannerView.loadAd();

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		FrameLayout bannerlayout = new FrameLayout(context);
		bannerlayout.addView(bannerView, layoutParams);

		// Stored but not yet placed on the window; attachOrDetachBanner adds it with the current
		// gravity.
		bannerLayouts.put(adUnitId, bannerlayout);
	}

	public static void dismissBanner() {
		// Runs on the UI thread because attachOrDetachBanner creates views and changes the window.
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Cleared before the detach so that a later LoadBanner does not re-show the
				// banner.
				JDBannerManager.visible = false;
				attachOrDetachBanner(false);
			}
		});
	}

	public static void showBanner(final int pos) {
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				JDBannerManager.position = pos;
				JDBannerManager.visible = true;
				attachOrDetachBanner(true);
			}
		});
	}

}
