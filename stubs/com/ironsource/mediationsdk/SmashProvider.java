// Stand-in for the ironSource SDK's SmashProvider (the SDK is not rebuilt); nothing here calls it.
package com.ironsource.mediationsdk;

public class SmashProvider {
}
