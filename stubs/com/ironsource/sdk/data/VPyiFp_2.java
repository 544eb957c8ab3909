// Stand-in for the ironSource ad units' ad-properties model (the SDK is not rebuilt); nothing here
// reads it.
package com.ironsource.sdk.data;

public class VPyiFp_2 {
}
