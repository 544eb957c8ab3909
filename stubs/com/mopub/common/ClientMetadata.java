// Stand-in for the ad-network SDK's device metadata (the SDK is not rebuilt): this device has no advertising id.
package com.mopub.common;

public class ClientMetadata {
    private static final ClientMetadata INSTANCE = new ClientMetadata();

    public static ClientMetadata getInstance() {
        return INSTANCE;
    }

    public ClientMetadata getMoPubIdentifier() {
        return this;
    }

    public ClientMetadata getAdvertisingInfo() {
        return this;
    }

    public String getIdentifier(boolean canCollectPersonalInformation) {
        return null;
    }
}
