/*
 * Base callback contract that JubLqqB, MfzDtW and pJicZ extend. Each of its six methods takes an
 * SSAEnums.ProductType and a key, and the overloads add a message, a data result, or an event name
 * with JSON parameters.
 */
package com.ironsource.sdk.listeners.VPyiFp;

import com.ironsource.sdk.data.SSAEnums;

import org.json.JSONObject;

public interface VPyiFp_2 {
	public void JubLqqB(SSAEnums.ProductType product, String key);
	public void MfzDtW(SSAEnums.ProductType product, String key);
	public void VPyiFp(SSAEnums.ProductType product, String key);
	public void VPyiFp(SSAEnums.ProductType product, String key, String message);
	public void VPyiFp(SSAEnums.ProductType product, String key, com.ironsource.sdk.data.VPyiFp_2 result);
	public void VPyiFp(SSAEnums.ProductType product, String key, String event, JSONObject params);
}
