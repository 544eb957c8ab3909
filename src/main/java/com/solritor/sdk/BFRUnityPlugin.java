/*
 * Routes messages from Unity to handlers and sends the replies back through
 * UnityPlayer.UnitySendMessage. sendMessage parses the JSON data into a map and dispatches it, by
 * channel and action, to a registry holding BridgeModule and UnityBridge2. The handler's result,
 * or an error result with code -1000, is wrapped together with the channel and sent to one fixed
 * Unity object.
 */
package com.solritor.sdk;

import com.unity3d.player.UnityPlayer;

import ads.core.HandlerRegistry;
import app.device.info.JsonUtils;
import app.device.info.Logger;
import app.device.info.StringUtils;
import com.util.strings.HexXorCipher;

import java.util.HashMap;
import java.util.Map;

public class BFRUnityPlugin implements Marker {

    protected static String TAG = HexXorCipher.decrypt("");
    private static final String UNITY_CLASS = HexXorCipher.decrypt("");

    /**
     * Built once during static initialization and shared by every sendMessage call.
     */
    private static HandlerRegistry registry = new HandlerRegistry()
            .addHandler(new BridgeModule())
            .addHandler(new UnityBridge2());


    public static void sendMessage(final String channel, final String action, String data) {

        Logger.debug(TAG, String.format(HexXorCipher.decrypt(""), action, data, channel));

		// When dispatch returns false, no handler took the action, and the branch below sends
		// Unity an error that ends with the action name.
		boolean handled = registry.dispatch(channel, action, JsonUtils.parseMap(data), -1, new HandlerRegistry.Completion()
        {
            @Override
            public void onComplete(HandlerRegistry.ActionError error, Object result)
            {
                // A handler error becomes a Result with code -1000 and the error detail, so Unity
                // receives the same reply shape as it does for an unknown action.
                if (error != null)
                {
                    sendToUnity(channel, action, UnityBridge.buildResultJson(new BridgeCallback.Result(-1000, error.getDetail()), null));
                } else {
                    sendToUnity(channel, action, result);
                }
            }
        });
        if(!handled) {
            sendToUnity(channel, action, UnityBridge.buildResultJson(new BridgeCallback.Result(-1000,
                    HexXorCipher.decrypt("") + action), null));
        }
    }

    private static void sendToUnity(String channel, String action, Object response) {

        // With a null or empty channel, the reply is dropped and Unity receives nothing.
        if(StringUtils.isEmpty(channel)) return;

        // The reply is a JSON object with two entries, the channel and the response, so Unity can
        // match it to its request.
        Map<String, Object> map = new HashMap<>();
        map.put(HexXorCipher.decrypt(""), channel);
        map.put(HexXorCipher.decrypt(""), response);
        String data = JsonUtils.toJson(map);

        Logger.debug(TAG, String.format(HexXorCipher.decrypt(""), action, data, channel));

        UnityPlayer.UnitySendMessage(UNITY_CLASS, HexXorCipher.decrypt(""), data);
    }

}
