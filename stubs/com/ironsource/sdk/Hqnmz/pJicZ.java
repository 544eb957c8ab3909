// Stand-in for the ironSource ad units' settings holder (the SDK is not rebuilt): with no controller
// here, the device handles the back button.
package com.ironsource.sdk.Hqnmz;

import com.ironsource.sdk.data.SSAEnums;

public class pJicZ {
    private static final pJicZ INSTANCE = new pJicZ();

    public static pJicZ VPyiFp() {
        return INSTANCE;
    }

    public SSAEnums.BackButtonState JubLqqB() {
        return SSAEnums.BackButtonState.Device;
    }
}
