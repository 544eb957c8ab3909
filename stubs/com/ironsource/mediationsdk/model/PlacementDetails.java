// Stand-in for the ironSource SDK's ad-unit details (the SDK is not rebuilt); nothing here reads it.
package com.ironsource.mediationsdk.model;

public class PlacementDetails {
}
