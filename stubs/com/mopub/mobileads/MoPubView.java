// Stand-in for the ad-network SDK's banner view (the network is not rebuilt): a load fills at once with a
// plain placeholder creative (one solid bar) and reports through the listener the code set; a tap is a click.
// A load for an empty ad unit id fails with NO_FILL, as the network answers for a unit it does not have.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.mopub.network.AdResponse;

public class MoPubView extends android.widget.FrameLayout {
    AdViewController mAdViewController;
    private String adUnitId;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onBannerClicked(this);
        });
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
            return;
        }
        mAdViewController = new AdViewController(new AdResponse(adUnitId));
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        if (listener != null) listener.onBannerLoaded(this);
    }

    public void destroy() {
        listener = null;
        mAdViewController = null;
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
