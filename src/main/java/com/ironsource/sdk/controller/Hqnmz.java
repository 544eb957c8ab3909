package com.ironsource.sdk.controller;

import android.webkit.JavascriptInterface;

/**
 * JavaScript Interface that provides a one-time messaging token
 */
class Hqnmz {
    /* package*/ Hqnmz(jlroZK controller) {
        VPyiFp = controller;   }
    // whether the token was already handed out
    private boolean MfzDtW = false;
    private jlroZK VPyiFp;

    /**
     * Return a one-time use token.
     */
    @JavascriptInterface
    public String getTokenForMessaging(){
        String returnValue = "";

        if (!MfzDtW) {
            MfzDtW = true;
            returnValue = VPyiFp.MfzDtW();
        }

        return  returnValue;
    }
}
