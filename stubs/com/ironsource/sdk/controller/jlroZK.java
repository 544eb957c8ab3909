// Stand-in for the ironSource ad units' web controller (the SDK is not rebuilt): the token call made
// on it.
package com.ironsource.sdk.controller;

interface jlroZK {
    String MfzDtW();
}
