/*
 * Puts view lookup behind a ViewSource so that one ViewFinder API works over an Activity's window,
 * a Window or a View subtree. On top of lookup it offers typed lookup, click binding and text or
 * image setting by id. Lookups pass straight through, so a missing id gives null, and the binding
 * and setter methods then throw NullPointerException. crossFadeViews chains two animations: the
 * out animation runs first, and its end callback starts the in animation.
 */
package com.base.util.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图辅助类
 */
public final class ViewHelper {
	/**
	 * 根据Activity创建ViewFinder
	 */
	public static ViewFinder fromActivity(Activity activity) {
		return new ViewFinder(new ViewSourceFromWindow(activity.getWindow()));
	}

	/**
	 * 根据View创建ViewFinder
	 */
	public static ViewFinder fromView(View view) {
		return new ViewFinder(new ViewSourceFromView(view));
	}

	/**
	 * 根据Window创建ViewFinder
	 */
	public static ViewFinder fromWindow(Window window) {
		return new ViewFinder(new ViewSourceFromWindow(window));
	}

	/**
	 * It is private, so outside code cannot implement it; working finders come from the three from
	 * methods.
	 */
	private interface ViewSource {
		View findView(int id);
	}

	private static class ViewSourceFromView implements ViewSource {
		private final View view;

		ViewSourceFromView(View view) {
			this.view = view;
		}

		@Override
		public View findView(int id) {
			return view.findViewById(id);
		}

	}

	private static class ViewSourceFromWindow implements ViewSource {
		private final Window window;

		ViewSourceFromWindow(Window window) {
			this.window = window;
		}

		@Override
		public View findView(int id) {
			return window.findViewById(id);
		}

	}

	public static class ViewFinder {

		private final ViewSource source;

		public ViewFinder(ViewSource source) {
			this.source = source;
		}

		@SuppressWarnings("unchecked")
		public <V extends View> V findView(int id) {
			// No type check happens here. The cast is checked where the result is assigned, so
			// TextView tv = findView(id) on an ImageView id throws ClassCastException at that
			// line.
			return (V) source.findView(id);
		}

		public TextView findTextView(int id) {
			return findView(id);
		}
		public Button findButton(int id) {
			return findView(id);
		}

		public ImageView findImageView(int id) {
			return findView(id);
		}

		public View bindClick(int id, OnClickListener l) {
			View view = findView(id);
			view.setOnClickListener(l);
			return view;
		}

		public View bindClick(int id, final Runnable l) {
			return bindClick(id, new OnClickListener() {
				@Override
				public void onClick(View v) {
					l.run();
				}
			});
		}

		public void bindClicks(OnClickListener listener, int... ids) {
			if (ids.length > 0) {
				for (int id : ids) {
					// One listener serves all ids, and with no ids nothing happens.
					findView(id).setOnClickListener(listener);
				}
			}
		}

		public void bindClicks(final Runnable l, int... ids) {
			bindClicks(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Runnable does not learn which view was clicked.
					l.run();
				}
			}, ids);
		}

		public ImageView setImage(int id, Drawable d) {
			ImageView iv = findView(id);
			iv.setImageDrawable(d);
			return iv;
		}

		public TextView setText(int id, CharSequence text) {
			TextView tv = findView(id);
			tv.setText(text);
			return tv;
		}

	}

	public static void crossFadeViews(final View itemToHide,final int outAnim,final View itemToShow,final int inAnim) {
		// Both animations are loaded with itemToHide's context.
		Animation outAnimation = AnimationUtils.loadAnimation(itemToHide.getContext(), outAnim);
		final Animation inAnimation = AnimationUtils.loadAnimation(itemToHide.getContext(), inAnim);
		
		inAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				//第二个动画重复时
				itemToShow.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		outAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				//第一个动画结束时
				itemToShow.startAnimation(inAnimation);
				itemToHide.setVisibility(View.GONE);
				itemToShow.setVisibility(View.VISIBLE);
			}
		});
		itemToHide.startAnimation(outAnimation);

		

	}

}
