/*
 * Records one impression per view once that view has stayed visible long enough. VisibilityTracker
 * reports visible and invisible views to the listener built in the constructor. For each tracked
 * visible view, the listener opens a pending record holding a start time, drops the records of
 * views that went invisible, and then schedules a check. ImpressionChecker runs on the handler 250
 * ms later, records each impression whose minimum viewing time has passed, stops tracking those
 * views, and reschedules itself while records remain. The public constructor weak-keys both maps,
 * so views that are garbage collected drop out of them.
 */
package com.mopub.nativeads;

import com.mopub.common.VisibilityTracker;
import androidx.annotation.VisibleForTesting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ImpressionTracker {
    /**
     * Delay in milliseconds between a schedule request and the checker run.
     */
    private static final int IMPRESSION_CHECK_DELAY_MS = 250;
    @Nullable private VisibilityTracker.VisibilityTrackerListener visibilityListener;
    /**
     * Views still waiting for an impression, each mapped to the impression it should report. Only
     * impressions not yet recorded are put here.
     */
    @NonNull private final Map<View, ImpressionInterface> trackedViews;
    /**
     * Tracked views that are currently visible, each with the record whose start time the checker
     * measures against.
     */
    @NonNull private final Map<View, ImpressionRecord<ImpressionInterface>> pendingImpressions;
    @NonNull private final VisibilityTracker.VisibilityChecker visibilityChecker;
    @NonNull private final VisibilityTracker visibilityTracker;
    @NonNull private final ImpressionTracker.ImpressionChecker impressionChecker;
    @NonNull private final Handler handler;

    @VisibleForTesting
    ImpressionTracker(@NonNull Map<View, ImpressionInterface> trackedViews, @NonNull Map<View, ImpressionRecord<ImpressionInterface>> pendingImpressions, @NonNull VisibilityTracker.VisibilityChecker visibilityChecker, @NonNull VisibilityTracker visibilityTracker, @NonNull Handler handler) {
        this.trackedViews = trackedViews;
        this.pendingImpressions = pendingImpressions;
        this.visibilityChecker = visibilityChecker;
        this.visibilityTracker = visibilityTracker;
        this.visibilityListener = new VisibilityTracker.VisibilityTrackerListener() {
            @Override
            public void onVisibilityChanged(@NonNull List<View> visibleViews, @NonNull List<View> invisibleViews) {
                Iterator<View> iterator = visibleViews.iterator();

                while(iterator.hasNext()) {
                    View view = iterator.next();
                    ImpressionInterface impressionInterface = ImpressionTracker.this.trackedViews.get(view);
                    ImpressionRecord<ImpressionInterface> impressionRecord;
                    // A reported view with no tracked impression is fully untracked, which also
                    // stops the visibility tracker from reporting it again.
                    if (impressionInterface == null) {
                        ImpressionTracker.this.removeView(view);
                    } else {
                        impressionRecord = ImpressionTracker.this.pendingImpressions.get(view);
                        // A new record restarts the visibility timer for this view
                        if (impressionRecord == null || !impressionInterface.equals(impressionRecord.impression)) {
                            ImpressionTracker.this.pendingImpressions.put(view, new ImpressionRecord<>(impressionInterface));
                        }
                    }
                }

                // A view that leaves the screen loses its record, so its viewing time starts again
                // from zero when it reappears.
                iterator = invisibleViews.iterator();

                while(iterator.hasNext()) {
                    View view = iterator.next();
                    ImpressionTracker.this.pendingImpressions.remove(view);
                }

                // Runs even when nothing is pending; the checker then finds no entries and does
                // not reschedule.
                ImpressionTracker.this.scheduleImpressionCheck();
            }
        };
        // From here on, visibility changes for every view added to the tracker are routed into the
        // listener above.
        visibilityTracker.setVisibilityTrackerListener(this.visibilityListener);
        this.handler = handler;
        this.impressionChecker = new ImpressionTracker.ImpressionChecker();
    }

    public ImpressionTracker(@NonNull Context context) {
        this(new WeakHashMap(), new WeakHashMap(), new VisibilityTracker.VisibilityChecker(), new VisibilityTracker(context), new Handler(Looper.getMainLooper()));
    }

    /**
     * Adding the same impression instance for a view does nothing. Any other impression first
     * clears the view's old tracking, and an impression that is already recorded is not tracked at
     * all, so it fires only once.
     */
    public void addView(View view, @NonNull ImpressionInterface impressionInterface) {
        if (this.trackedViews.get(view) != impressionInterface) {
            this.removeView(view);
            if (!impressionInterface.isImpressionRecorded()) {
                this.trackedViews.put(view, impressionInterface);
                this.visibilityTracker.addView(view, impressionInterface.getImpressionMinPercentageViewed(), impressionInterface.getImpressionMinVisiblePx());
            }
        }
    }

    public void removeView(View view) {
        this.trackedViews.remove(view);
        this.removePendingImpression(view);
        this.visibilityTracker.removeView(view);
    }

    /**
     * Cancels queued handler messages with what 0 as well as dropping all tracked and pending
     * views.
     */
    public void clear() {
        this.trackedViews.clear();
        this.pendingImpressions.clear();
        this.visibilityTracker.clear();
        this.handler.removeMessages(0);
    }

    /**
     * The listener reference is nulled after the tracker is destroyed, so this object no longer
     * holds it.
     */
    public void destroy() {
        this.clear();
        this.visibilityTracker.destroy();
        this.visibilityListener = null;
    }

    @VisibleForTesting
    void scheduleImpressionCheck() {
        if (!this.handler.hasMessages(0)) {
            this.handler.postDelayed(this.impressionChecker, IMPRESSION_CHECK_DELAY_MS);
        }

    }

    private void removePendingImpression(View view) {
        this.pendingImpressions.remove(view);
    }

    @Nullable
    @Deprecated
    @VisibleForTesting
    VisibilityTracker.VisibilityTrackerListener getVisibilityListener() {
        return this.visibilityListener;
    }

    @VisibleForTesting
    class ImpressionChecker implements Runnable {
        @NonNull
        private final ArrayList<View> viewsToRemove = new ArrayList();

        ImpressionChecker() {
        }

        @Override
        public void run() {
            Iterator<Map.Entry<View, ImpressionRecord<ImpressionInterface>>> entryIterator = ImpressionTracker.this.pendingImpressions.entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<View, ImpressionRecord<ImpressionInterface>> entry = entryIterator.next();
                View view = entry.getKey();
                ImpressionRecord<ImpressionInterface> impressionRecord = entry.getValue();
                // The record's start time and the impression's own minimum time decide whether
                // this view is due.
                if (ImpressionTracker.this.visibilityChecker.hasRequiredTimeElapsed(impressionRecord.viewStartTime, impressionRecord.impression.getImpressionMinTimeViewed())) {
                    impressionRecord.impression.recordImpression(view);
                    // Marking the impression as recorded makes a later addView with it a no-op.
                    impressionRecord.impression.setImpressionRecorded();
                    this.viewsToRemove.add(view);
                }
            }

            Iterator<View> viewIterator = this.viewsToRemove.iterator();

            while(viewIterator.hasNext()) {
                View view = viewIterator.next();
                ImpressionTracker.this.removeView(view);
            }

            // The list is reused across runs, so it is emptied here.
            this.viewsToRemove.clear();
            // The check repeats every 250 ms only while some visible view is still waiting.
            if (!ImpressionTracker.this.pendingImpressions.isEmpty()) {
                ImpressionTracker.this.scheduleImpressionCheck();
            }

        }
    }
}
