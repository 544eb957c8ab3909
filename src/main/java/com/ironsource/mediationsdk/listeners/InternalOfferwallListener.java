package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * This interface extends OfferwallListener,
 * its goal is to add callbacks that are needed for communication between
 * the internal objects and the Offerwall implementation objects.
 *
 */
public interface InternalOfferwallListener extends OfferwallListener {
    /*
    * Callback triggered when a change in the offerwall availability status has been detected
    * @param isAvailable TRUE, if Offerwall is available, FALSE - otherwise
    */
    void onInternalOfferwallAvailabilityChanged(boolean isAvailable, IronSourceError ironSourceError);
}
