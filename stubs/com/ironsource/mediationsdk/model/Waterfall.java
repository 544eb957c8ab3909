// Stand-in for the ironSource SDK's waterfall model (the SDK is not rebuilt); nothing here reads it.
package com.ironsource.mediationsdk.model;

public class Waterfall {
}
