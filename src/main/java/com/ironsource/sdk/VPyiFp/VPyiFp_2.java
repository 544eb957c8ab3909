package com.ironsource.sdk.VPyiFp;

import android.content.Context;

import com.ironsource.sdk.Hqnmz_2;

public class VPyiFp_2 implements Hqnmz_2 {
  static VPyiFp_2 VPyiFp;

  private static final String MfzDtW = "IronSourceAdsAdvertiserAgent";

  private VPyiFp_2(){};

  public synchronized static VPyiFp_2 VPyiFp(){
    if(null == VPyiFp){
      VPyiFp = new VPyiFp_2();
    }
    return VPyiFp;
  }

  /**
   * Deprecated, does nothing.
   */
  @Deprecated
  @Override
  public void VPyiFp(Context context) {
      //do nothing...
  }
}
