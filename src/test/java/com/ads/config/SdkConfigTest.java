package com.ads.config;

import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {
    @Test
    public void loadConfigRefusesSettingsThatDoNotMatchTheApp() {
        SdkConfig.loadConfig();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
