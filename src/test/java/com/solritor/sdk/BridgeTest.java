/*
 * Calls the bridge's static entry points and checks the result code each one answers through its
 * callback. Unity's current activity is set to a built activity, and Unity messages are captured
 * into a list. requested registers an ad through the core ad manager and returns the request id
 * the bridge later looks the ad up by. This is how the codes for a known id and an unknown one can
 * be told apart.
 */
package com.solritor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ads.core.AdManager.AdInfo;
import ads.core.AdManager.AdsFillMode;
import ads.core.AdManager.AdsKind;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The bridge over the classes the app's start registers (its ad loader, event tracker and ads plugin). */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final List<String> toGame = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Only the result code is kept and the payload is ignored, so tests compare codes in call
     * order.
     */
    private final BridgeCallback<Object> record = (result, payload) -> codes.add(result.code);

    @Before
    public void setUp() {
        // The activity serves as the context for bridge calls and as the place where started
        // intents are recorded.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).get();
        // Every message the bridge sends to Unity lands in toGame, whatever object and method it
        // names.
        UnityPlayer.setMessageReceiver((object, method, message) -> toGame.add(message));
    }

    private static String requested(AdsKind kind, AdsFillMode mode) {
        AdInfo ad = new AdInfo();
        ad.adId = "ad-1";
        ad.placement = "level_end";
        ad.kind = kind;
        ad.type = ads.core.AdManager.AdsType.Normal;
        ad.fillMode = mode;
        // The request callback writes into this one-slot array. Reading it right after requestAd
        // gives the id only if the callback ran before requestAd returned; otherwise the result is
        // null.
        String[] id = new String[1];
        ads.core.AdManager.INSTANCE.requestAd(ad, new ads.core.AdManager.RequestCallback() {
            public void onResult(ads.core.AdManager.AdResult b) { id[0] = b.requestId; }
            public void onError(String reason) { }
        });
        return id[0];
    }

    @Test
    public void anActionNoRegistryHoldsIsAnsweredAsUnhandledOnItsChannel() {
        BFRUnityPlugin.sendMessage("game", "nope", "{}");
        BFRUnityPlugin.sendMessage("", "nope", "{}");

        // The call with an empty object name gets no answer, so only the first call reaches the
        // game.
        assertEquals(1, toGame.size());
        assertTrue(toGame.get(0).contains("nope"));
    }

    @Test
    public void checkAdAvailableAnswersFilledNotFilledOrError() {
        AdManager.checkAdAvailable(requested(AdsKind.Interstitial, AdsFillMode.ForceTrue), record);
        AdManager.checkAdAvailable(requested(AdsKind.Interstitial, AdsFillMode.Auto), record);  // the SDK has no ad
        AdManager.checkAdAvailable("unknown", record);

        // The codes are 0 for filled, 1 for not filled, and 2 for the unknown request id.
        assertEquals(List.of(0, 1, 2), codes);
    }

    @Test
    public void loadAdAnswersShownOrError() {
        AdManager.loadAd(null, requested(AdsKind.Empty, AdsFillMode.ForceTrue), record::onResult);
        AdManager.loadAd(null, "unknown", record::onResult);

        // The codes are 0 for a known request and 302 for an unknown id.
        assertEquals(List.of(0, 302), codes);
    }

    @Test
    public void showAdAnswersLoadErrorForValuesThatNameNoAdAndConsentAnswersReady() {
        AdManager.showAd(null, "p", Collections.emptyMap(), record::onResult);
        AdManager.showConsentDialog(UnityPlayer.currentActivity, record);

        // The codes are 203 for a show whose values name no ad and 0 for the consent dialog.
        assertEquals(List.of(203, 0), codes);
    }

    @Test
    public void openUrlStartsAViewIntentForTheUrl() {
        AdManager.openUrl(UnityPlayer.currentActivity, "https://example.com/shop");

        Intent started = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/shop"), started.getData());
    }

    @Test
    public void accountActionsAnswerFailedWithoutSignInOrSession() {
        AccountSdk.login(UnityPlayer.currentActivity, "a", "1", record);  // the risk check refuses: no app ids
        AccountSdk.fetchAccountList("t", record::onResult);                 // no game-server session

        // The same code 1000 covers both failures, so the code alone does not tell them apart.
        assertEquals(List.of(1000, 1000), codes);
    }
}
