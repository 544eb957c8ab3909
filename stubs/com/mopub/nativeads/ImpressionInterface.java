// Stand-in for the ad-network SDK's impression contract (the SDK is not rebuilt): what ImpressionTracker asks of an ad.
package com.mopub.nativeads;

import android.view.View;

public interface ImpressionInterface {
    int getImpressionMinPercentageViewed();

    Integer getImpressionMinVisiblePx();

    int getImpressionMinTimeViewed();

    void recordImpression(View view);

    boolean isImpressionRecorded();

    void setImpressionRecorded();
}
