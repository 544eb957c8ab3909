package com.base.log.appinfo.api;

public interface AppInfoApi {
    String getAuthToken();
    String getSecret();
    String getPrivacyUrl();
    boolean isDebug();
    boolean isEnabled();

    String getBaseUrl();
    String getReportUrl();
    String getLogUrl();
    String getAppKey();

    String getUserAgent();
}
