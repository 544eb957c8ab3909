package com.ironsource.sdk.uRtRP;

/**
 * Base interface for the ad unit listeners
 */
public interface VPyiFp_2 {}
