package com.base;

/** Marks the log module's own types. */
public interface Trackable {
}
