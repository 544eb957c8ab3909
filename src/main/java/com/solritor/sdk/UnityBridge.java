package com.solritor.sdk;

import com.util.strings.HexXorCipher;

import java.util.HashMap;
import java.util.Map;

/** The answers the game receives. */
public class UnityBridge {

    /**
     * The answer for {@code result} with {@code data}. A missing message or data is left out,
     * as Gson leaves out null members.
     */
    public static Map<String, Object> buildResultJson(BridgeCallback.Result result, Object data) {
        Map<String, Object> json = new HashMap<>();
        json.put(HexXorCipher.decrypt(""), result.code);
        if (result.message != null) {
            json.put(HexXorCipher.decrypt(""), result.message);
        }
        if (data != null) {
            json.put(HexXorCipher.decrypt(""), data);
        }
        return json;
    }
}
