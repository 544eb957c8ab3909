package com.ironsource.sdk.listeners;

/**
 * Base interface for the ad unit listeners
 */
public interface OnAdProductListener {}
