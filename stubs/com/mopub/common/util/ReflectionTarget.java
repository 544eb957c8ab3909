// Stand-in for the ad-network SDK's marker of methods it calls by reflection (the SDK is not rebuilt).
package com.mopub.common.util;

public @interface ReflectionTarget {
}
