/*
 * Extends VPyiFp_2 with string-key overloads, some of which add a message or an integer value.
 */
package com.ironsource.sdk.listeners.VPyiFp;

public interface JubLqqB extends VPyiFp_2 {
	public void JubLqqB(String key);
	public void JubLqqB(String key, String message);
	public void MfzDtW(String key, int value);
	public void MfzDtW(String key, String message);
	public void pJicZ(String key);
}
