package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.OfferwallSmash;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Callbacks from an OfferwallSmash
 */

public interface OfferwallSmashListener {

    /*
        Callback triggered when offerwall started to initiate
     */
    void onOfferwallInitStarted(OfferwallSmash offerwallSmash);

    /*
       Callback triggered after initialization process has succeeded.
    */
    void onOfferwallInitSucceeded(OfferwallSmash offerwallSmash);

    /*
       Callback triggered after initialization process has failed.
    */
    void onOfferwallInitFailed(IronSourceError error, OfferwallSmash offerwallSmash);

    /**
     * Call when show request invokes
     *
     * @param offerwallSmash the Offerwall Smash
     */
    void onOfferwallShowStarted(OfferwallSmash offerwallSmash);

    /**
     * Call after show method succeeded.
     *
     * @param offerwallSmash the Offerwall Smash
     */
    void onOfferwallShowSucceeded(OfferwallSmash offerwallSmash);

    /**
     * Call when show is delayed
     *
     * @param offerwallSmash the Offerwall Smash
     * @param delay the delay
     */
    void onOfferwallShowDelayed(OfferwallSmash offerwallSmash, long delay);

    /**
     *  this call back is triggered when show offerwall has failed
     */
    void onOfferwallShowFailed(IronSourceError error,  OfferwallSmash offerwallSmash);

    /**
     * Call when show failed after a delay
     *
     * @param error the error which fired the failure
     * @param offerwallSmash the Offerwall Smash
     * @param delay  the delay
     */
    void onOfferwallShowFailedAfterDelay(IronSourceError error,  OfferwallSmash offerwallSmash, long delay);

    /**
     * this call back is triggered when an offerwall has been closed.
     */
    void onOfferwallClosed(OfferwallSmash offerwallSmash);

    /**
     * This event will notify the offerwall listener that an offerwall has just been opened
     */
    void onOfferwallOpened(OfferwallSmash offerwallSmash);
}
