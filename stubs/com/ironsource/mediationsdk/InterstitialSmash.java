// Stand-in for the ironSource SDK's InterstitialSmash (the SDK is not rebuilt); nothing here calls it.
package com.ironsource.mediationsdk;

public class InterstitialSmash {
}
