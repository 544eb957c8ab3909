/*
 * Small helpers: current time in whole seconds, and a key built from AppInfo's ids.
 */
package com.base.log.comman;

import android.content.Context;

import com.base.log.appinfo.AppInfo;
import com.base.util.StringUtil;
import com.util.strings.HexXorCipher;

class CommonUtils {
    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String buildKey(Context context) {
        String productId = AppInfo.getInstance().getProductId();
        String channelId = AppInfo.getInstance().getChannelId();

        // The key is productId, a decoded string and channelId joined. If productId is empty or a
        // placeholder, the key is channelId alone.
        String key = productId + HexXorCipher.decrypt("") + channelId;
        if (StringUtil.isEmptyOrPlaceholder(productId)) {
            key = channelId;
        }
        return key;
    }
}
