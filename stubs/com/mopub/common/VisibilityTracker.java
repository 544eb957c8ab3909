// Stand-in for the ad-network SDK's visibility tracker (the SDK is not rebuilt): whenever a tracked view's window is
// about to draw, it reports the view as visible if it is shown on screen with at least the share (and the pixels) it
// was asked for, else as invisible; a view that leaves its window is reported invisible at once.
package com.mopub.common;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisibilityTracker {
    private final Map<View, Tracked> trackedViews = new HashMap<>();
    private VisibilityTrackerListener listener;

    public VisibilityTracker(Context context) {
    }

    public void setVisibilityTrackerListener(VisibilityTrackerListener listener) {
        this.listener = listener;
    }

    public void addView(View view, int minPercentageViewed, Integer minVisiblePx) {
        Tracked tracked = new Tracked(view, minPercentageViewed, minVisiblePx == null ? 1 : minVisiblePx);
        trackedViews.put(view, tracked);
        view.addOnAttachStateChangeListener(tracked);
        if (view.isAttachedToWindow()) tracked.onViewAttachedToWindow(view);
    }

    public void removeView(View view) {
        Tracked tracked = trackedViews.remove(view);
        if (tracked == null) return;
        view.removeOnAttachStateChangeListener(tracked);
        view.getViewTreeObserver().removeOnPreDrawListener(tracked);
    }

    public void clear() {
        for (View view : trackedViews.keySet().toArray(new View[0])) removeView(view);
    }

    public void destroy() {
        clear();
        listener = null;
    }

    private void report(View view, boolean visible) {
        List<View> views = Collections.singletonList(view);
        if (listener != null) listener.onVisibilityChanged(visible ? views : Collections.<View>emptyList(), visible ? Collections.<View>emptyList() : views);
    }

    /** One tracked view: what it must show, checked before each draw of its window. */
    private class Tracked implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
        private final View view;
        private final int minPercentageViewed;
        private final int minVisiblePx;
        private final Rect rect = new Rect();

        Tracked(View view, int minPercentageViewed, int minVisiblePx) {
            this.view = view;
            this.minPercentageViewed = minPercentageViewed;
            this.minVisiblePx = minVisiblePx;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            v.getViewTreeObserver().addOnPreDrawListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.getViewTreeObserver().removeOnPreDrawListener(this);
            report(v, false);
        }

        @Override
        public boolean onPreDraw() {
            long area = (long) view.getWidth() * view.getHeight();
            long shown = view.isShown() && view.getGlobalVisibleRect(rect) ? (long) rect.width() * rect.height() : 0;
            report(view, area > 0 && shown >= minVisiblePx && shown * 100 >= area * minPercentageViewed);
            return true;
        }
    }

    public interface VisibilityTrackerListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    public static class VisibilityChecker {
        public boolean hasRequiredTimeElapsed(long startTimeMillis, int minTimeViewed) {
            return SystemClock.uptimeMillis() - startTimeMillis >= minTimeViewed;
        }
    }
}
