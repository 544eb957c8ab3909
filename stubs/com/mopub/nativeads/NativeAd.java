// Stand-in for the ad-network SDK's native ad (the network is not rebuilt): its view is a plain placeholder
// (one solid bar with the word "Ad"); a tap reports a click, and the view is handed to ImpressionTracker, which
// reports the ad's one impression once at least half of it has been on screen for a second.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mopub.network.AdResponse;

public class NativeAd {
    private final AdResponse adResponse;
    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener eventListener;

    NativeAd(Context context, AdResponse adResponse) {
        this.adResponse = adResponse;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x00, 0x79, 0x6B));
        view.setMinHeight((int) (80 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> {
            if (eventListener != null) eventListener.onClick(v);
        });
        new ImpressionTracker(context).addView(view, new ImpressionInterface() {
            private boolean recorded;

            @Override
            public int getImpressionMinPercentageViewed() {
                return 50;
            }

            @Override
            public Integer getImpressionMinVisiblePx() {
                return null;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }

            @Override
            public void recordImpression(View v) {
                if (eventListener != null) eventListener.onImpression(v);
            }

            @Override
            public boolean isImpressionRecorded() {
                return recorded;
            }

            @Override
            public void setImpressionRecorded() {
                recorded = true;
            }
        });
        baseNativeAd = new BaseNativeAd(view);
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        eventListener = listener;
    }

    public static class BaseNativeAd {
        private final View view;

        BaseNativeAd(View view) {
            this.view = view;
        }

        public View getNativeAdView() {
            return view;
        }
    }

    public interface MoPubNativeEventListener {
        void onClose(View view);

        void onClick(View view);

        void onImpression(View view);
    }
}
