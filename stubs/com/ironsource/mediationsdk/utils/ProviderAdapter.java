// Stand-in for the ironSource SDK's provider adapter (the SDK is not rebuilt); nothing here calls it.
package com.ironsource.mediationsdk.utils;

public interface ProviderAdapter {
}
