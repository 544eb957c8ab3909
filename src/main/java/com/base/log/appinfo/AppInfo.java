/*
 * Shared holder for the app's configuration: product and channel ids, URLs, user agent and master
 * key, read through AppInfoApi. The constructor fills some fields with decoded default strings.
 * init then replaces the configuration fields with the builder's values. It falls back to the
 * device's default user agent and a decoded default base URL when those values are empty or
 * placeholders, and it makes sure the base URL ends with a decoded suffix. Callers reach the
 * values through getInstance, so they see the defaults until init has run.
 */
package com.base.log.appinfo;

import android.content.Context;

import com.base.device.DeviceInfo;
import com.base.log.appinfo.api.AppInfoApi;
import com.base.util.ExternalFlagStore;
import com.base.util.StringUtil;
import com.util.strings.HexXorCipher;

public class AppInfo implements AppInfoApi {

    private static final AppInfo INSTANCE = new AppInfo();
    private String productId;
    private String channelId;

    private String masterKey;
    private String baseUrl;
    private String reportUrl;
    private String userAgent;
    private long initTime = -1L;
    private String logUrl;

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getMasterKey() {
        return masterKey;
    }

    @Override
    public String getAuthToken() {
        return null;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    public AppInfo() {
        productId = HexXorCipher.decrypt("");
        channelId = HexXorCipher.decrypt("");
        baseUrl = HexXorCipher.decrypt("");
        userAgent = HexXorCipher.decrypt("");
    }

    /**
     * builder must be non-null. The ids, URLs and key are copied as given, so a null in the
     * builder replaces the constructor's default for productId and channelId.
     */
    public void init(Context context, AppInfoBuilder builder) {
        String userAgent = builder.getUserAgent();
        // An empty or placeholder user agent is replaced by the device default, so getUserAgent
        // has a value after init.
        if (StringUtil.isEmptyOrPlaceholder(userAgent)) {
            userAgent = DeviceInfo.getDefaultUserAgent(context);
        }
        this.userAgent = userAgent;
        logUrl = builder.getLogUrl();
        reportUrl = builder.getReportUrl();
        masterKey = builder.getMasterKey();
        baseUrl = builder.getBaseUrl();
        if (StringUtil.isEmptyOrPlaceholder(baseUrl)) {
            baseUrl = HexXorCipher.decrypt("");
        }
        // Appends the decoded suffix only when it is missing, so calling init again or passing a
        // URL that already ends with it does not double the suffix. UrlHelper concatenates paths
        // directly onto this value.
        if (!baseUrl.endsWith(HexXorCipher.decrypt(""))) {
            baseUrl = baseUrl + HexXorCipher.decrypt("");
        }
        productId = builder.getProductId();
        channelId = builder.getChannelId();
        ExternalFlagStore.markFlagIfExists(context);
    }

    @Override
    public String getReportUrl() {
        return reportUrl;
    }

    @Override
    public String getLogUrl() {
        return logUrl;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }
}
