/*
 * A lazily created singleton whose only interface method, the deprecated VPyiFp, does nothing.
 */
package com.ironsource.sdk.VPyiFp;

import android.content.Context;

import com.ironsource.sdk.Hqnmz_2;

public class IronSourceAdsAdvertiserAgent implements Hqnmz_2 {
  static IronSourceAdsAdvertiserAgent instance;

  private static final String TAG = "IronSourceAdsAdvertiserAgent";

  private IronSourceAdsAdvertiserAgent(){};

  /**
   * Synchronized so that two threads making the first call both get the same object. The private
   * constructor makes this the only way to obtain one.
   */
  public synchronized static IronSourceAdsAdvertiserAgent getInstance(){
    if(null == instance){
      instance = new IronSourceAdsAdvertiserAgent();
    }
    return instance;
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
