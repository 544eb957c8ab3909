package app.device.info;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** JSON for the app layer, with Gson; whole numbers read as Long, as the map's readers take them. */
public final class JsonUtils {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The JSON object's members as a map; an empty or null text gives an empty map. */
    public static Map<String, Object> parseMap(String json) {
        Map<String, Object> map = GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        return map == null ? new java.util.HashMap<>() : map;
    }
}
