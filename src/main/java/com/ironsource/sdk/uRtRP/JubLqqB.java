package com.ironsource.sdk.uRtRP;

public interface JubLqqB {
	
	public void VPyiFp();

	public void VPyiFp(String msg);
}
