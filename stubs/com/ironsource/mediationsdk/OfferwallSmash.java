// Stand-in for the ironSource SDK's OfferwallSmash (the SDK is not rebuilt); nothing here calls it.
package com.ironsource.mediationsdk;

public class OfferwallSmash {
}
