// Stand-in for the ironSource ad units' per-activity controller holder (the SDK is not rebuilt): no
// controller web view runs here, so it has none.
package com.ironsource.sdk.VPyiFp;

import android.app.Activity;

import com.ironsource.sdk.controller.IronSourceWebView;

public class MfzDtW {
    private static final MfzDtW INSTANCE = new MfzDtW();

    public static MfzDtW pJicZ(Activity activity) {
        return INSTANCE;
    }

    public IronSourceWebView VPyiFp() {
        return null;
    }
}
