/*
 * Lists eight ad lifecycle states, and each constant carries a message string. toString returns
 * that string instead of the constant name, so AdInfo.describe prints it.
 */
package com.galvono;

import com.util.strings.HexXorCipher;

public enum JDAdStatus {
	AD_STATUS_IDLE(HexXorCipher.decrypt("")),
	AD_STATUS_LOAD_ING(HexXorCipher.decrypt("")),
	AD_STATUS_LOAD_SUCCESS(HexXorCipher.decrypt("")),
	AD_STATUS_LOAD_FAIL(HexXorCipher.decrypt("")),
	AD_STATUS_SHOWING(HexXorCipher.decrypt("")),
	AD_STATUS_READY_TO_CLICK_OR_CLOSE(HexXorCipher.decrypt("")),
	AD_STATUS_PLAYBACK_ERROR(HexXorCipher.decrypt("")),
	AD_STATUS_CLOSE_ADD(HexXorCipher.decrypt(""));
	
	private final String message;
	JDAdStatus(String message){
		this.message = message;
	}
		@Override
		public String toString(){
			return message;
		}

}
