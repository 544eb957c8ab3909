// Stand-in for the ad-network SDK's configuration (the SDK is not rebuilt): the stand-in network needs none of it.
package com.mopub.common;

import java.util.Map;
import java.util.Set;

public class SdkConfiguration {
    private SdkConfiguration() {
    }

    public static class Builder {
        public Builder(String adUnitId, Set<String> networks) {
        }

        public Builder withMediatedNetworkConfiguration(String adapterClassName, Map<String, String> configuration) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
