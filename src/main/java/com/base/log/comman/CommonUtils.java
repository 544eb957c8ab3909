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
        String secret = AppInfo.getInstance().getSecret();
        String appKey = AppInfo.getInstance().getAppKey();

        String key = secret + HexXorCipher.decrypt("") + appKey;
        if (StringUtil.isEmptyOrPlaceholder(secret)) {
            key = appKey;
        }
        return key;
    }
}
