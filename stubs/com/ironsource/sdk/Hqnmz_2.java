// Stand-in for the ironSource ad units' advertiser-agent interface (the SDK is not rebuilt): the
// one method the in-tree agent implements.
package com.ironsource.sdk;

import android.content.Context;

public interface Hqnmz_2 {
    void VPyiFp(Context context);
}
