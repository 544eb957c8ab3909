package com.ironsource.sdk.pJicZ;

import android.app.Activity;

import com.ironsource.sdk.Hqnmz.pJicZ;
import com.ironsource.sdk.VPyiFp.MfzDtW;
import com.ironsource.sdk.controller.IronSourceWebView;
import com.ironsource.sdk.data.SSAEnums;

/**
 * Handling Backbutton presses based on the Backbutton settings
 */
public class BackButtonHandler {
	public static BackButtonHandler instance = null;
	
	public static BackButtonHandler getInstance(){
		return (instance == null)? new BackButtonHandler() : instance;
	}

	/**
	 * Handles the Backbutton press event
	 * @param activity the calling activity
	 * @return boolean - whether the backbutton was handled or not
	 */
	public boolean handleBackButton(Activity activity){

		boolean backPressConsumed = false;
		
		SSAEnums.BackButtonState backButtonState = pJicZ.VPyiFp()
				.JubLqqB();
		switch (backButtonState) {
		// handle nothing. Do nothing. Allow Activity to handle
		case None: 
		case Device: break;
		// No device, controller responsible for handling the back button event
		case Controller:
			try {
				IronSourceWebView controller = MfzDtW.pJicZ(activity)
						.VPyiFp();
				if (controller != null) {
					// Send message that back button was pressed to controller
					controller.JubLqqB("back");
				}
				backPressConsumed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		default: 
			backPressConsumed = false; 
			break;
		}

		return backPressConsumed;
	}
}
