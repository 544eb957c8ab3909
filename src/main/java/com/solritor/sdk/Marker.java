package com.solritor.sdk;

/** Marks the classes the game's scripts call. */
public interface Marker {
}
