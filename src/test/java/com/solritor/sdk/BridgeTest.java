package com.solritor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ads.core.AdManager.AdInfo;
import ads.core.AdManager.AdsFillMode;
import ads.core.AdManager.AdsKind;
import ads.core.AdManager.AdsType;
import ads.core.SdkInitializer;
import app.device.info.JsonUtils;
import com.ads.config.SdkAdapter;
import com.base.log.appinfo.AppContext;
import com.solritor.services.ServiceLocator;
import com.solritor.services.api.AdsLoader;
import com.solritor.services.api.EventTracker;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final List<String> toGame = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    private final Callback2<Object> record = (result, payload) -> codes.add(result.code);
    private final TestLoader loader = new TestLoader();

    /** The ad network's answers: fill or not, and how a shown interstitial ends. */
    static class TestLoader implements AdsLoader {
        boolean fill;
        String showEnd;

        @Override
        public void loadWithKind(AdsKind kind, String placement, String adId, ResultCallback callback) {
            callback.onResult(fill, true);
        }

        @Override
        public void loadAd(String placement, String adId, LoadCallback callback) {
            if (showEnd.equals("clicked")) callback.onSuccess();
            else if (showEnd.equals("shown")) callback.onFailure();
            else callback.onError(showEnd);
        }

        @Override
        public void loadBannerAd(String placement, String adId, BannerCallback callback) {
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setAppContext(app);
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).get();
        UnityPlayer.setMessageReceiver((object, method, message) -> toGame.add(message));
        ServiceLocator.register(new EventTracker() {
            public void setContext(Context context) { }
            public void setup(Application application) { }
            public void logEvent(String name, Object data) { }
            public void logEventDetails(String name, String key, String option) { }
            public void logEventMap(String name, Map<String, Object> map) { }
        });
        ServiceLocator.register(loader);
        ServiceLocator.register(new SdkAdapter());
        ads.core.AdManager.INSTANCE = new ads.core.AdManager();  // reads the test loader
    }

    private static String requested(AdsKind kind, AdsType type, AdsFillMode mode, Map<String, Object> extras) {
        AdInfo ad = new AdInfo();
        ad.adId = "ad-1";
        ad.kind = kind;
        ad.type = type;
        ad.fillMode = mode;
        ad.extras = extras;
        String[] id = new String[1];
        ads.core.AdManager.INSTANCE.requestAd(ad, new ads.core.AdManager.RequestCallback() {
            public void onResult(ads.core.AdManager.AdResult b) { id[0] = b.requestId; }
            public void onError(String reason) { }
        });
        return id[0];
    }

    private static String toGame(Callback2.Result result, Object data) {
        return JsonUtils.toJson(Collections.singletonMap("", BridgeModule.buildResponse(result, data)));
    }

    @Test
    public void sendMessageAnswersTheGameThroughUnitySendMessage() {
        // "" is the one key every action is registered under (hidden names); the first registry's holder is showAd
        BFRUnityPlugin.sendMessage("game", "", "{\"\":\"x\"}");
        BFRUnityPlugin.sendMessage("game", "", "{\"\":5}");

        assertEquals(toGame(new Callback2.Result(203), Collections.singletonMap("", "x")), toGame.get(0));
        assertTrue(toGame.get(1).contains("ClassCastException"));
    }

    @Test
    public void unknownActionAnswersTheUnhandledError() {
        BFRUnityPlugin.sendMessage("game", "nope", "{}");
        BFRUnityPlugin.sendMessage("", "nope", "{}");

        assertEquals(toGame(new Callback2.Result(-1000, "nope"), null), toGame.get(0));
        assertEquals(1, toGame.size());
        assertFalse(new UnityBridge2().dispatch("game", "nope", new HashMap<>(), -1, (error, result) -> { }));
    }

    @Test
    public void checkAdAvailableAnswersFilledNotFilledOrError() {
        AdManager.checkAdAvailable(requested(AdsKind.Interstitial, AdsType.Normal, AdsFillMode.ForceTrue, null), record);
        AdManager.checkAdAvailable(requested(AdsKind.Interstitial, AdsType.Normal, AdsFillMode.ForceFalse, null), record);
        AdManager.checkAdAvailable("unknown", record);

        assertEquals(List.of(0, 1, 2), codes);
    }

    @Test
    public void loadAdAnswersShownClickedOrError() {
        for (String end : new String[] {"shown", "clicked", "error"}) {
            loader.showEnd = end;
            AdManager.loadAd(null, requested(AdsKind.Interstitial, AdsType.Normal, AdsFillMode.ForceTrue, null), record::onResult);
        }
        // a rewarded ad goes to the ads plugin when shown
        Map<String, Object> reward = Collections.singletonMap("", 5L);
        AdManager.loadAd(null, requested(AdsKind.Empty, AdsType.Excitation, AdsFillMode.Auto, reward), record::onResult);
        AdManager.loadAd(null, "unknown", record::onResult);

        assertEquals(List.of(0, 301, 302, 0, 302), codes);
    }

    @Test
    public void showAdAnswersFilledOrLoadErrorAndConsentAnswersReady() {
        // with the hidden keys the game's values name an Empty ad only: not filled (202) is out of reach
        AdManager.showAd(null, "p", Collections.singletonMap("", ""), record::onResult);
        AdManager.showAd(null, "p", Collections.singletonMap("", "x"), record::onResult);
        AdManager.showConsentDialog(UnityPlayer.currentActivity, record);

        assertEquals(List.of(0, 203, 0), codes);
        assertTrue(SdkInitializer.sdkReady);
    }

    @Test
    public void accountActionsAnswerDoneOrFailed() {
        List<Object> answers = new ArrayList<>();
        AccountSdk.login(UnityPlayer.currentActivity, "a", "1", record);  // the risk check refuses: no app ids
        AccountSdk.fetchAccountList("t", record::onResult);                 // no game-server session
        new UnityBridge2().dispatch("game", "", new HashMap<>(), -1, (error, result) -> answers.add(result));

        assertEquals(List.of(1000, 1000), codes);
        assertEquals(List.of(BridgeModule.buildResponse(new Callback2.Result(0), null)), answers);
    }
}
