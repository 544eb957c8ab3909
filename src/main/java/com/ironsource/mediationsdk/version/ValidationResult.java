package com.ironsource.mediationsdk.version;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Holds the result of a validation.
 * 'valid' is true if the model is valid, otherwise false
 * 'IronSourceError' holds the error of an invalid result.
 */
public class ValidationResult {

    /**
     * Member variables
     */
    private boolean valid;
    /**
     * Stays null while the result is valid, so getError returns null for a valid result.
     */
    private IronSourceError error;

    /**
     * Constructor
     */
    public ValidationResult() {
        valid = true;
        error = null;
    }

    /**
     * setter / getters
     */
    public boolean isValid() {
        return valid;
    }

    public IronSourceError getError() {
        return error;
    }

    /**
     * Reset to default state
     */
    public void reset() {
        valid = true;
        error = null;
    }

    /**
     * Set error and mark the result as invalid
     *
     * @param ironSourceError the error
     */
    public void setError(IronSourceError ironSourceError) {
        // Any error, null included, marks the result invalid; only reset() makes it valid again.
        valid = false;
        error = ironSourceError;
    }

    @Override
    public String toString() {
        // The error is shown only for an invalid result, so a valid one prints just its flag.
        if (isValid()) {
            return "valid:" + valid;
        } else {
            return "valid:" + valid + ", IronSourceError:" + error;
        }
    }
}
