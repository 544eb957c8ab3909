/*
 * Declares a command-and-progress callback, a boolean MfzDtW query and a bare VPyiFp.
 */
package com.ironsource.sdk.listeners;

public interface LkxTa {
	
	public void VPyiFp(String cmd, int progress);
	
	public boolean MfzDtW();
	
	public void VPyiFp();

}
