// Stand-in for the ad-network SDK's visibility tracker (the SDK is not rebuilt): it measures no screen, so a
// tracked view counts as visible from the moment it is added.
package ads.sdk.common;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class VisibilityTracker {
    private VisibilityTrackerListener listener;

    public VisibilityTracker(Context context) {
    }

    public void setVisibilityTrackerListener(VisibilityTrackerListener listener) {
        this.listener = listener;
    }

    public void addView(View view, int minPercentageViewed, Integer minVisiblePx) {
        if (listener != null) listener.onVisibilityChanged(Collections.singletonList(view), Collections.<View>emptyList());
    }

    public void removeView(View view) {
    }

    public void clear() {
    }

    public void destroy() {
        listener = null;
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
