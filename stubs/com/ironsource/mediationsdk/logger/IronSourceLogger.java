// Stand-in for the ironSource SDK's logger (the SDK is not rebuilt): only its tag type is named here.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    public enum IronSourceTag {
    }
}
