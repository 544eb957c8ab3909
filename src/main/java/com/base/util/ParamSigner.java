/*
 * Builds signatures from JSON objects and string maps: the input becomes key/value pairs sorted in
 * String order, each pair is joined with separators, the app id and key are appended, and the
 * result is hashed to hex. For JSON, flatten seeds a JsonFlattener with the root object, and
 * nested objects and arrays wait on its two stacks as ObjectEntry and ArrayEntry records. flatten
 * keeps popping them, expanding each one level through flattenObject or flattenArray and merging
 * the result back, until both stacks are empty. Scalars land in the flattener's TreeMap under
 * their path, so the joined text does not depend on key iteration order. signJsonInto and
 * signMapInto write the digest into their input, while sign returns it.
 */
package com.base.util;

import com.base.util.crypto.DigestUtil;
import com.util.strings.HexXorCipher;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.Stack;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将任意 json 进行扁平化, 按键排序后拼接键值并计算散列以生成签名
 *
 */
@SuppressWarnings({ "java:S3776","Duplicates"})
public class ParamSigner {

    // A nested object waiting to be expanded, paired with the path prefix its keys will get; a
    // null path is replaced by a decoded default.
    static class ObjectEntry {
        String path;
        JSONObject object;

        @SuppressWarnings({ "unused" })
        public ObjectEntry(String path, JSONObject object) {
            this.path = path == null ? HexXorCipher.decrypt("") : path;
            this.object = object;
        }

        @SuppressWarnings({ "unused" })
        public JSONObject getObject() {
            return object;
        }

        @SuppressWarnings({ "unused" })
        public String getPath() {
            return path;
        }
    }

    // A nested array waiting to be expanded, paired with the path prefix its indexed elements will
    // get; a null path is replaced by a decoded default.
    static class ArrayEntry {
        String path;
        JSONArray array;

        @SuppressWarnings({ "unused" })
        public ArrayEntry(String path, JSONArray array) {
            this.path = path == null ? HexXorCipher.decrypt("") : path;
            this.array = array;
        }

        @SuppressWarnings({ "unused" })
        public JSONArray getArray() {
            return array;
        }

        @SuppressWarnings({ "unused" })
        public String getPath() {
            return path;
        }
    }

    // JsonFlattener: flatten json data to a sorted map of values
    static class JsonFlattener {
        /**
         * The comparator gives the same order as String's natural ordering, which compares UTF-16
         * code units one by one: keys "b", "a2" and "a10" come out as a10, a2, b.
         */
        SortedMap<String, String> values = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }});
        /**
         * Containers found at one level but not yet expanded; flatten drains both stacks, so they
         * are empty once a full flatten finishes.
         */
        Stack<ObjectEntry> objectStack = new Stack<>();
        Stack<ArrayEntry> arrayStack = new Stack<>();

        @SuppressWarnings({ "unused" })
        public Stack<ArrayEntry> getArrayStack() {
            return arrayStack;
        }

        @SuppressWarnings({ "unused" })
        public Stack<ObjectEntry> getObjectStack() {
            return objectStack;
        }

        /**
         * Later puts overwrite equal paths, and every entry is moved off the other flattener's
         * stacks, leaving it empty; popping then pushing reverses their order, so an other stack
         * of A then B (B on top) ends with A on top here.
         */
        @SuppressWarnings({ "unused" })
        public JsonFlattener merge(JsonFlattener other) {
            if (other != null) {
                values.putAll(other.values);
                while (!other.objectStack.isEmpty()) {
                    ObjectEntry entry = other.objectStack.pop();
                    if (entry != null) {
                        this.objectStack.push(entry);
                    }
                }
                while (!other.arrayStack.isEmpty()) {
                    ArrayEntry entry = other.arrayStack.pop();
                    if (entry != null) {
                        this.arrayStack.push(entry);
                    }
                }
            }
            return this;
        }

        /**
         * A null key or value is dropped silently instead of reaching the TreeMap.
         */
        @SuppressWarnings({ "unused" })
        public JsonFlattener addValue(String key, String value) {
            if (key != null && value != null) {
                values.put(key, value);
            }
            return this;
        }

        /**
         * A null array is ignored; a null key becomes the default path through the ArrayEntry
         * constructor.
         */
        @SuppressWarnings({ "unused" })
        public JsonFlattener addArray(String key, JSONArray array) {
            if (array != null) {
                this.arrayStack.push(new ArrayEntry(key, array));
            }
            return this;
        }

        /**
         * A null object is ignored; a null key becomes the default path through the ObjectEntry
         * constructor.
         */
        @SuppressWarnings({ "unused" })
        public JsonFlattener addObject(String key, JSONObject obj) {
            if (obj != null) {
                this.objectStack.push(new ObjectEntry(key, obj));
            }
            return this;
        }

        @SuppressWarnings({ "unused" })
        public SortedMap<String, String> getValues() {
            return values;
        }

    }

    // Read by toHex; encodeHex declares its own local table, which hides this field inside that
    // method.
    private static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public interface LogCallback {
        @SuppressWarnings({ "unused" })
        void onLog(String message);

        @SuppressWarnings({ "unused" })
        void onEvent(String eventId, int category, String message);
    }

    /// 往 jsonObj 里添加签名字段
    public static void signJson(JSONObject jsonObj, String appId, String appKey) {
        // Delegates with a fixed decoded destination field name.
        signJsonInto(jsonObj, appId, appKey, HexXorCipher.decrypt(""));
    }

    /// 计算字符串的散列并转为 hex
    private static String digestHex(String input) {
        // The string is encoded with the platform default charset, unlike hashHex, which names a
        // charset.
        MessageDigest digest = newDigest();
        digest.update(input.getBytes());
        return toHex(digest.digest());
    }

    // The algorithm name comes from a decoded string; if the JVM lacks that algorithm the method
    // returns null.
    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance(HexXorCipher.decrypt(""));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    // Emits two chars per byte, high nibble first; masking after promotion to int discards sign
    // extension, so byte -1 gives indices 15 and 15 ("ff") and byte 0x0A gives "0a".
    private static String toHex(byte data[]) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            sb.append(hexDigits[(data[i] & 0xf0) >>> 4]);
            sb.append(hexDigits[data[i] & 0x0f]);
        }
        return sb.toString();
    }

    // A null object is returned unchanged, and a JSONException from put is printed and swallowed,
    // so the caller gets the object back either way.
    public static JSONObject putValue(JSONObject jobj, String key, Object value) {
        if (jobj == null) {
            return jobj;
        }
        try {
            jobj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    public static JSONObject putValue(JSONObject jobj, String key, String value) {
        // Swapping null for a decoded default keeps the key present, since org.json's put with a
        // null value removes the key.
        return putValue(jobj, key, value == null ? (Object) HexXorCipher.decrypt("") : (Object) value);
    }

    public static void signMap(Map<String, String> inputMap) {
        // Uses decoded default app id and key; signMapInto leaves the map untouched if StringUtil
        // treats either one as empty or a placeholder.
        signMap(inputMap, HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
    }

    public static void signMap(Map<String, String> inputMap, String appId, String masterKey) {
        signMapInto(inputMap, appId, masterKey, HexXorCipher.decrypt(""));
    }

    // Returns without changes if the map is null or appId, masterKey or destField is empty or a
    // placeholder. The key list is copied before destField is written, so the new digest is not
    // part of its own input, though an older value already stored under destField is.
    public static void signMapInto(Map<String, String> map, String appId, String masterKey, String destField) {
        if (map == null || StringUtil.isEmptyOrPlaceholder(appId) || StringUtil.isEmptyOrPlaceholder(masterKey)) {
            return;
        }
        if (StringUtil.isEmptyOrPlaceholder(destField)) {
            return;
        }
        List<String> keys = new ArrayList<>(map.keySet());

        Collections.sort(keys, new Comparator<String>() {
            public int compare(String key1, String key2) {
                // A null key in the map would make compareTo throw NullPointerException.
                return key1.compareTo(key2);
            }
        });
        Iterator<String> it = keys.iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            String key = it.next();
            // A null value is appended as the text "null" by StringBuilder.
            sb.append(key).append(HexXorCipher.decrypt("")).append(map.get(key)).append(HexXorCipher.decrypt(""));
        }
        sb.append(appId).append(HexXorCipher.decrypt("")).append(masterKey);
        // The hex is uppercased here, while the JSON paths lowercase theirs.
        map.put(destField, DigestUtil.hashStringToHex(sb.toString()).toUpperCase());
    }

    public static void signJson(JSONObject jsonObj) {
        // Uses decoded default app id and key.
        signJson(jsonObj, HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
    }

    // Returns if jobj or appId is null; a null masterKey is appended as "null". Unlike sign, no
    // values are skipped, and any value already under destField is flattened into the input before
    // being replaced. putOpt stores nothing when destField or the digest is null.
    public static void signJsonInto(JSONObject jobj, String appId, String masterKey, String destField) {
        if (jobj == null || appId == null) {
            return;
        }
        SortedMap<String, String> flattened_map = flatten(jobj);
        StringBuilder sb = new StringBuilder();
        if (flattened_map != null) {
            for (Map.Entry<String, String> entry : flattened_map.entrySet()) {
                sb.append(entry.getKey());
                sb.append(HexXorCipher.decrypt(""));
                sb.append(entry.getValue());
                sb.append(HexXorCipher.decrypt(""));
            }
        }
        sb.append(appId);
        sb.append(HexXorCipher.decrypt(""));
        sb.append(masterKey);
        String digest = hashHex(sb.toString()).toLowerCase();
        Logger.logDebug(HexXorCipher.decrypt("") + digest);
        try {
            jobj.putOpt(destField, digest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //for signature check
    private static SortedMap<String, String> flatten(JSONObject jobj) {
        // Work-list version of a recursive walk: each pass pops at most one object and one array,
        // flattens one level and merges the pending children back, so depth is bounded by heap,
        // not by the call stack. The result is the root flattener's own map, and it is null only
        // when jobj is null.
        JsonFlattener flattener = ParamSigner.flattenObject(HexXorCipher.decrypt(""), jobj);

        while (flattener != null && (!flattener.getObjectStack().isEmpty() || !flattener.getArrayStack().isEmpty())) {
            if (!flattener.getObjectStack().isEmpty()) {
                ObjectEntry entry = flattener.getObjectStack().pop();
                if (entry != null) {
                    flattener.merge(ParamSigner.flattenObject(entry.getPath(), entry.getObject()));
                }
            }

            if (!flattener.getArrayStack().isEmpty()) {
                ArrayEntry entry = flattener.getArrayStack().pop();
                if (entry != null) {
                    flattener.merge(ParamSigner.flattenArray(entry.getPath(), entry.getArray()));
                }
            }
        }
        return flattener != null ? flattener.getValues() : null;
    }

    @SuppressWarnings({ "unused" })
    public static String shortDigest(String... strings) {
        StringBuilder sb = new StringBuilder();
        for (String str : strings) {
            if (str == null || HexXorCipher.decrypt("").equalsIgnoreCase(str)) {
                continue;
            }
            sb.append(str);
        }
        return digestHex(sb.toString()).substring(8, 24);
    }

    // A null array returns null, which merge ignores. When the trimmed path ends with the decoded
    // suffix, one character is cut from the untrimmed path before indexes are added.
    private static JsonFlattener flattenArray(String path, JSONArray array) {
        if (array == null) {
            return null;
        }

        if (path == null) {
            path = HexXorCipher.decrypt("");
        }

        if (path.length() > 0 && path.trim().endsWith(HexXorCipher.decrypt(""))) {
            path = path.substring(0, path.length() - 1);
        }
        JsonFlattener mapper = new JsonFlattener();
        int arraySize = array.length();
        for (int i = 0; i < arraySize; i++) {
            // Each element's path is the prefix, a decoded opener, the index and a decoded closer,
            // so nested arrays stack index groups.
            String itemPath = path + HexXorCipher.decrypt("") + i + HexXorCipher.decrypt("");
            // opt returns JSONObject.NULL for a JSON null, which passes this check and is stored
            // as the text "null".
            Object obj = array.opt(i);
            if (obj != null) {
                if (obj instanceof JSONObject) {
                    mapper.addObject(itemPath, (JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    mapper.addArray(itemPath, ((JSONArray) obj));
                } else if (obj instanceof String && ((String) obj).length() == 0) {
                    // Empty strings are skipped, but later elements keep their original indexes:
                    // ["", "x"] yields only an entry for index 1.
                    continue;
                } else {
                    try {
                        mapper.addValue(itemPath, obj.toString());
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return mapper;
    }

    /// 把json里的对象展开成 路径 -> 值
    private static JsonFlattener flattenObject(String path, JSONObject jobj) {
        if (jobj == null) {
            return null;
        }

        if (path == null) {
            path = HexXorCipher.decrypt("");
        }

        if (path.length() > 0 && !path.endsWith(HexXorCipher.decrypt(""))) {
            path = path + HexXorCipher.decrypt("");
        }

        JsonFlattener mapper = new JsonFlattener();

        Iterator<String> titer = jobj.keys();

        while (titer.hasNext()) {
            String key = titer.next();
            Object obj = jobj.opt(key);
            String itemPath = path + key;
            if (obj == null) {
                continue;
            } else if (obj instanceof JSONObject) {
                mapper.addObject(itemPath, (JSONObject) obj);
            } else if (obj instanceof JSONArray) {
                mapper.addArray(itemPath, ((JSONArray) obj));
            } else {
                try {
                    mapper.addValue(itemPath, obj.toString());
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
        return mapper;
    }

    /// 散列字符串并转为 hex
    private static String hashHex(String inText) {
        // Either exception falls through to return null; the charset name and the algorithm name
        // both come from decoded strings.
        try {
            MessageDigest digest = MessageDigest.getInstance(HexXorCipher.decrypt(""));
            digest.reset();
            digest.update(inText.getBytes(HexXorCipher.decrypt("")));
            return encodeHex(digest.digest());
        } catch (NoSuchAlgorithmException ignored) {
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /// binary to hex
    private static String encodeHex(byte[] bytes) {
        // The table must hold at least 16 chars. Masking with 0xff maps each byte to 0..255, so
        // byte 0x3C (60) picks indices 3 and 12.
        char[] hexDigits = HexXorCipher.decrypt("").toCharArray();
        char[] buff = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int val = bytes[i] & 0xff;
            buff[i * 2] = hexDigits[val >>> 4];
            buff[i * 2 + 1] = hexDigits[val & 0xf];
        }
        return new String(buff);
    }

    /// 将 json 扁平化成按键排序的 map, 跳过空值拼接键值与 appId、appKey 后散列并返回 hex
    public static String sign(JSONObject jobj, String appId, String appKey) {
        if (jobj == null || appId == null) {
            return HexXorCipher.decrypt("");
        }

        // expand a nested JSON string field if present
        try {
            // A missing field or text that is not a JSON object raises JSONException, which is
            // only logged and leaves jobj as it was.
            JSONObject argsObj = new JSONObject(jobj.getString(HexXorCipher.decrypt("")));
            argsObj.remove(HexXorCipher.decrypt(""));
            jobj.put(HexXorCipher.decrypt(""), argsObj);
        } catch (JSONException ex) {
            Logger.logDebug(HexXorCipher.decrypt("") + ex.getMessage());
        }

        SortedMap<String, String> flattened_map = flatten(jobj);
        StringBuilder sb = new StringBuilder();
        if (flattened_map != null) {
            for (Map.Entry<String, String> entry : flattened_map.entrySet()) {
                if (StringUtil.isEmptyOrPlaceholder(entry.getValue())) {
                    continue;
                }
                sb.append(entry.getKey());
                sb.append(HexXorCipher.decrypt(""));
                sb.append(entry.getValue());
                sb.append(HexXorCipher.decrypt(""));
            }
        }
        sb.append(appId);
        sb.append(HexXorCipher.decrypt(""));
        sb.append(appKey);
        String digest = hashHex(sb.toString()).toLowerCase();
        Logger.logDebug(HexXorCipher.decrypt("") + digest);
        return digest;
    }

}
