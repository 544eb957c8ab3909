// Stand-in for the ad-network SDK's native ad (the network is not rebuilt): its view is a plain placeholder
// (one solid bar with the word "Ad"); it reports an impression when the view goes on screen and a click on a tap.
package ads.sdk.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mopub.network.AdResponse;

public class NativeAd {
    private final AdResponse adResponse;
    private final BaseNativeAd baseNativeAd;
    private AdNativeEventListener eventListener;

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
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (eventListener != null) eventListener.onImpression(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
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

    public void setEraSuperNativeEventListener(AdNativeEventListener listener) {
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

    public interface AdNativeEventListener {
        void onClose(View view);

        void onClick(View view);

        void onImpression(View view);
    }
}
