package app.device.info;

import com.base.util.StringUtil;

/** String checks for the app layer: hands on to com.base.util.StringUtil. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    public static boolean isEmptyOrNull(String s) {
        return StringUtil.isEmptyOrPlaceholder(s);
    }
}
