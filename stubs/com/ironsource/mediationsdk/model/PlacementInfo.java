// Stand-in for the ironSource SDK's placement entry (the SDK is not rebuilt): what Placement reads.
package com.ironsource.mediationsdk.model;

public interface PlacementInfo {
    int getId();

    String getPlacementName();

    boolean isDefault();
}
