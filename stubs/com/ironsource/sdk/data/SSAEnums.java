// Stand-in for the ironSource ad units' enums (the SDK is not rebuilt): the constants used here.
package com.ironsource.sdk.data;

public class SSAEnums {
    public enum BackButtonState {
        None, Device, Controller
    }

    public enum ProductType {
    }
}
