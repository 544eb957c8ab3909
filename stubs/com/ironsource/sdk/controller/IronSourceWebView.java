// Stand-in for the ironSource ad units' controller web view (the SDK is not rebuilt): the one call
// made on it.
package com.ironsource.sdk.controller;

public interface IronSourceWebView {
    void JubLqqB(String message);
}
