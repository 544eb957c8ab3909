package com.ads.config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.base.log.appinfo.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {
    @Test
    public void loadConfigRefusesSettingsThatDoNotMatchTheApp() {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        SdkConfig.loadConfig();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(SdkConfig.getAppId());
    }
}
