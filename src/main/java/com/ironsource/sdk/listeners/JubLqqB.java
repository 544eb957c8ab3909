/*
 * Declares two VPyiFp callbacks, one bare and one taking a message string.
 */
package com.ironsource.sdk.listeners;

public interface JubLqqB {
	
	public void VPyiFp();

	public void VPyiFp(String msg);
}
