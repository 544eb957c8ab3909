// Stand-in for the ad-network SDK's pending impression (the SDK is not rebuilt): the ad and when its view became visible.
package com.mopub.nativeads;

import android.os.SystemClock;

class ImpressionRecord<T> {
    final T impression;
    final long viewStartTime;

    ImpressionRecord(T impression) {
        this.impression = impression;
        this.viewStartTime = SystemClock.uptimeMillis();
    }
}
