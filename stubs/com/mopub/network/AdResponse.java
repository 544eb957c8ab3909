// Stand-in for the ad-network SDK's ad response (the network is not rebuilt): what the stand-in network
// answers for an ad unit. It serves no other network's ads, so it names no custom event class.
package com.mopub.network;

import java.util.HashMap;
import java.util.Map;

public class AdResponse {
    public static final String NETWORK_TYPE = "stand-in";

    private final String adUnitId;
    private final Map<String, String> serverExtras = new HashMap<>();

    public AdResponse(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Map<String, String> getServerExtras() {
        return serverExtras;
    }

    public String getNetworkType() {
        return NETWORK_TYPE;
    }

    public String getCustomEventClassName() {
        return null;
    }

    public String getClickTrackingUrl() {
        return null;
    }
}
