package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * onOfferwallCreditsUpdated is the only callback that returns a value, so implementations must
 * decide on a boolean to return. Availability and credit failures are reported through separate
 * callbacks.
 */
public interface OfferwallListener {

    /*
    * Callback triggered when a change in the offerwall availability status has been detected
    * @param available TRUE, if Offerwall is available, FALSE - otherwise
    */
    void onOfferwallAvailabilityChanged(boolean available);

    /**
     * Called each time the Offerwall UI has opened on the device.
     */
    void onOfferwallOpened();

    /*
    * Invoked when Offerwall could not be shown.
    * @param ironSourceError error object contains the error code and description
    */
    void onOfferwallShowFailed(IronSourceError ironSourceError);

    /**
     * Each time the Offerwall UI is closed on the device.
     */
    void onOfferwallClosed();

    /*
    * Invoked when getting the user's credits balance failed
    * @param ironSourceError - object contains the error code and description
    */
    void onOfferwallCreditsFailed(IronSourceError ironSourceError);

    /*
    * Invoked when the user's credits are updated.
    * @param credits (int) - The number of credits
    * @param totalCredits (int) - The total number of credits
    * @param totalCreditsFlag (boolean) - total credits flag
    */
    boolean onOfferwallCreditsUpdated(int credits, int totalCredits, boolean totalCreditsFlag);
}
