/*
 * Extends VPyiFp_2 with overloads taking a product string, either alone or with a total or a key.
 */
package com.ironsource.sdk.listeners.VPyiFp;

public interface pJicZ extends VPyiFp_2{
	public void MfzDtW(String product);
	public void VPyiFp(String product, int total);
	public void VPyiFp(String product, String key);
}
