package com.ironsource.sdk.controller;

import android.webkit.JavascriptInterface;

/**
 * JavaScript Interface that provides a one-time messaging token
 */
class MessagingTokenJSInterface {
    /* package*/ MessagingTokenJSInterface(jlroZK controller) {
        this.controller = controller;   }
    // whether the token was already handed out
    private boolean tokenHandedOut = false;
    private jlroZK controller;

    /**
     * Return a one-time use token.
     */
    @JavascriptInterface
    public String getTokenForMessaging(){
        String returnValue = "";

        if (!tokenHandedOut) {
            tokenHandedOut = true;
            returnValue = controller.MfzDtW();
        }

        return  returnValue;
    }
}
