/*
 * Resolves the report and log endpoints from AppInfo. A URL configured explicitly wins; otherwise
 * a decoded path is appended to the base URL.
 */
package com.base.log.comman;

import com.base.log.appinfo.AppInfo;
import com.base.util.StringUtil;
import com.util.strings.HexXorCipher;

public class UrlHelper {
    public static final String SUFFIX = HexXorCipher.decrypt("");

    private static String getBaseUrl() {
        return AppInfo.getInstance().getBaseUrl();
    }

    public static String getReportUrl() {
        if (!StringUtil.isEmptyOrPlaceholder(AppInfo.getInstance().getReportUrl())) {
            return AppInfo.getInstance().getReportUrl();
        }
        // Before init, the base URL is the constructor's decoded default. After init, it ends with
        // the suffix that init adds.
        return getBaseUrl() + HexXorCipher.decrypt("");
    }

    public static String getLogUrl() {
        if (!StringUtil.isEmptyOrPlaceholder(AppInfo.getInstance().getLogUrl())) {
            return AppInfo.getInstance().getLogUrl();
        }
        return getBaseUrl() + HexXorCipher.decrypt("");
    }
}
