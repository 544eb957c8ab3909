// Stand-in for the ironSource SDK's banner size (the SDK is not rebuilt): the one size used here.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize VPyiFp = new ISBannerSize();
}
