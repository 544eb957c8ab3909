package com.ironsource.mediationsdk.model;

import java.util.ArrayList;

import com.ironsource.mediationsdk.utils.ProviderAdapter;

/**
 * Holds a placement's settings and the placements related to it.
 */

public class Placement {

    /**
     * An entry with this id takes over as the fallback default in addPlacement, even if it is
     * added after other entries.
     */
    private static final int DEFAULT_PLACEMENT_ID = 0;

    private int placementId;
    private int maxAttempts;
    private Waterfall waterfall;
    private ProviderAdapter adapter;
    private int priority;

    private String name;
    private String serverData;
    private PlacementInfo defaultPlacement;

    // all placements added to this object
    private ArrayList<PlacementInfo> placements = new ArrayList<>();

    /**
     * Constructors
     */
    public Placement() {
        // Only this constructor creates a Waterfall; the other stores whatever is passed, null
        // included.
        this.waterfall = new Waterfall();
    }

    public Placement(int id, int maxAttempts, Waterfall waterfall, ProviderAdapter adapter, int priority) {
        this.placementId = id;
        this.maxAttempts = maxAttempts;
        this.waterfall = waterfall;
        this.adapter = adapter;
        this.priority = priority;
    }

    /**
     *
     * @return the priority of the provider
     */
    public int getPriority() {
        return priority;
    }

    /**
     * @return the max attempts for load
     */
    public int getMaxAttempts() {
        return this.maxAttempts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProviderAdapter getAdapter() {
        return adapter;
    }

    /**
     * @return the placement id
     */
    public int getPlacementId() {
        return this.placementId;
    }

    /**
     * Get the name of the placement
     *
     * @return the placement name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the active placement.
     * Returns the first placement marked as default,
     * otherwise the fallback default placement.
     *
     * @return the active placement
     */
    public PlacementInfo getActivePlacement() {
        // An entry flagged as default wins over the id-based fallback. The result is null only if
        // no entry was ever added.
        for (PlacementInfo placement: placements
             ) {
            if (placement.isDefault()) {
                return placement;
            }
        }
        return defaultPlacement;
    }

    /**
     * Get the first placement with the given name
     * @param name - placement name
     * @return The first placement with the given name, null if there are none
     */
    public PlacementInfo getPlacementByName(String name) {
        for (PlacementInfo placement: placements) {
            // Matching is exact and case-sensitive, and the first match wins when names repeat. A
            // null argument matches nothing.
            if(placement.getPlacementName().equals(name)) {
                return placement;
            }
        }
        return null;
    }

    /**
     * Add a PlacementInfo object to the list of placements that are related to this Placement.
     * @param placementInfo the PlacementInfo object to add
     */
    public void addPlacement(PlacementInfo placementInfo) {
        // Null entries are ignored and leave both the list and the fallback unchanged.
        if(placementInfo != null) {
            this.placements.add(placementInfo);
            // The first entry added becomes the fallback, and any later entry with id 0 replaces
            // it. For example, adding ids 5, 0, 3 gives fallback 0, while adding 5, 3 gives
            // fallback 5.
            if(defaultPlacement == null || placementInfo.getId() == DEFAULT_PLACEMENT_ID) {
                defaultPlacement = placementInfo;
            }
        }
    }

    /**
     * @return the waterfall
     */
    public Waterfall getWaterfall() {
        return this.waterfall;
    }

    /**
     * Set the server data
     *
     * @param serverData the given server data
     */
    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public String getServerData() {
        return this.serverData;
    }

}
