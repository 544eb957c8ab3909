// Stand-in for the ad-network SDK's initialization callback (the SDK is not rebuilt).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
