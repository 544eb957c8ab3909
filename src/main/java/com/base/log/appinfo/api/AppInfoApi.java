/*
 * Read-only view of app configuration: ids, service URLs, user agent, auth token, privacy URL, and
 * debug and enabled flags.
 */
package com.base.log.appinfo.api;

public interface AppInfoApi {
    String getAuthToken();
    String getProductId();
    String getPrivacyUrl();
    boolean isDebug();
    boolean isEnabled();

    String getBaseUrl();
    String getReportUrl();
    String getLogUrl();
    String getChannelId();

    String getUserAgent();
}
