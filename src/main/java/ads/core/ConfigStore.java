package ads.core;

import java.io.InputStream;
import java.util.Properties;

/** The app's settings, read once from settings.properties that ships with the code; a system property of the same name wins. */
public final class ConfigStore {
    private static final Properties settings = new Properties();

    static {
        try (InputStream in = ConfigStore.class.getResourceAsStream("/settings.properties")) {
            if (in != null) settings.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ConfigStore() {
    }

    public static String getString(String key) {
        return System.getProperties().getProperty(key, settings.getProperty(key));
    }

    public static Integer getInt(String key) {
        String value = getString(key);
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
