// Stand-in for an outside activity-tracking SDK (not part of this project, not rebuilt): it takes the calls and tracks nothing.
package tracker.sdk.common;

public class ActivityTracker {
    public static void showDebugLog(boolean enabled) {
    }

    public static void onActivityResume() {
    }

    public static void onActivityPause() {
    }
}
