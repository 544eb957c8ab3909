/*
 * Checks what GameApplication's start left behind, since Robolectric creates the application
 * before each test. It also checks that only the launch activity's lifecycle reaches the ad SDK,
 * read from messages logged under the "AdSdk" tag.
 */
package com.allavik.idlecity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import app.device.info.DeviceInfo;

import com.ads.config.SdkAdapter;
import com.base.log.appinfo.AppInfo;
import com.galvono.AdEventTracker;
import com.solritor.AdLoader;
import com.solritor.analytics.EventReporter;
import com.solritor.services.ServiceLocator;
import com.solritor.tracking.AppsFlyerTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    private static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        // Messages come back in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSdk")) calls.add(item.msg);
        return calls;
    }

    @Test
    public void startChecksTheConfigRegistersTheServicesStartsTheAdSdkAndForwardsTheLaunchActivitysLifecycle() {
        // The config check ended the process. The shadow only records the kill, so the services
        // checked below are still registered.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(DeviceInfo.getInstance().getUid(), AdEventTracker.sourceName);
        // The tracker's source name and the event log's user agent are both set to the device uid.
        assertEquals(DeviceInfo.getInstance().getUid(), AppInfo.getInstance().getUserAgent());
        assertTrue(ServiceLocator.getEventTracker() instanceof EventReporter);
        assertTrue(ServiceLocator.getAppStorage() instanceof AppsFlyerTracker);
        assertTrue(ServiceLocator.getAdsPlugin() instanceof SdkAdapter);
        assertTrue(ServiceLocator.getAdsLoader() instanceof AdLoader);

        // A plain Activity going through its whole lifecycle must log nothing under "AdSdk".
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertEquals(new ArrayList<String>(), sdkCalls());
        Robolectric.buildActivity(UnityPlayerActivity.class).setup().pause().stop().destroy();
        // Only the launch activity forwards its lifecycle, in order. There is no onCreate entry,
        // though setup() runs create.
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy"), sdkCalls());
    }
}
