/*
 * Extends VPyiFp_2 with two methods that take the product as a plain string.
 */
package com.ironsource.sdk.listeners.VPyiFp;

public interface MfzDtW extends VPyiFp_2 {
	public void pJicZ(String product, String key);
	public void uRtRP(String product);
}
