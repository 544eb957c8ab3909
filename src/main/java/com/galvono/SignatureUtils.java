/*
 * Signs request data by hashing a canonical text built from sorted key/value pairs and writing the
 * hex digest back into the same map or JSON object. JSON input is first flattened: flattenObject
 * and flattenArray each emit plain values into a sorted map and push nested objects and arrays
 * onto FlatParams stacks. flattenToMap keeps popping those stacks and merging the results until
 * both are empty. Hashing goes through MessageDigest instances whose algorithm and charset names,
 * like every separator and default here, come from Strings.decode.
 */
package com.galvono;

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

import com.util.strings.Strings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignatureUtils {

    /**
     * Result listener with one plain-result method and one taking a code and message; nothing in
     * this class calls it.
     */
    public interface Callback2 {

        void onResult(String requestParams);
        void onResultCode(String requestParams, int code, String msg);
    }

    /**
     * Hashes the seed's bytes in the platform default charset and renders the digest as lowercase
     * hex through toHex.
     */
    private static String digestHex(String seed) {
        MessageDigest md = createDigest();
        md.update(seed.getBytes());
        return toHex(md.digest());

    }

    /**
     * Unlike digestHex, this encodes the input with an explicitly named charset and converts
     * through encodeHex's decoded digit table. A missing algorithm yields null.
     */
    private static String hashString(String input) {
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(Strings.decode(""));
            digest.reset();
            byte[] mByte = digest.digest(input.getBytes(Strings.decode("")));
            result = encodeHex(mByte);
        } catch (NoSuchAlgorithmException e) {
            result = null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lowercase hex digits indexed by nibble value 0 to 15.
     */
    private static char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each byte becomes two characters, high nibble first. For byte -89 (0xA7), -89 & 0xf0 is
     * 0xa0, shifted right by 4 gives 10, so 'a', and -89 & 0x0f is 7, so 'a7'.
     */
    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);

        for (int i = 0; i < buffer.length; i++) {
            sb.append(HEX_DIGITS[(buffer[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[buffer[i] & 0x0f]);
        }

        return sb.toString();
    }

    // Flattens nested objects and arrays into one sorted key/value map.
    private static SortedMap<String, String> flattenToMap(JSONObject jsonObject) {
        // Seeds the work with the root object under a decoded base name. Each loop pass handles at
        // most one pending object and one pending array, and merging pushes their children back
        // onto the root's stacks, so nesting of any depth is drained iteratively rather than
        // recursively.
        FlatParams params = flattenObject(Strings.decode(""), jsonObject);
        boolean finish = false;
        do {
            // The loop stops only when both stacks are empty, or at once if the root was null.
            if (params == null || (params.getObjectQueue().isEmpty() && params.getArrayQueue().isEmpty())) {
                finish = true;
            } else {

                if (!params.getObjectQueue().isEmpty()) {
                    FlatParams.ObjectEntry objectToFlat = params.getObjectQueue().pop();

                    if (objectToFlat != null) {
                        FlatParams flatParams1 = flattenObject(objectToFlat.getName(), objectToFlat.getObject());
                        if (flatParams1 != null)
                            params.merge(flatParams1);
                    }
                }

                // Checked after the object step, so one pass can process an object and an array.
                if (!params.getArrayQueue().isEmpty()) {

                    FlatParams.ArrayEntry arrayEntry = params.getArrayQueue().pop();
                    if (arrayEntry != null) {
                        FlatParams flatParams2 = flattenArray(arrayEntry.getName(), arrayEntry.getArray());
                        if (flatParams2 != null)
                            params.merge(flatParams2);
                    }

                }

            }

        } while (!finish);


        // A null result happens only for a null input object.
        if (params != null) {
            return params.getParams();
        }
        return null;
    }


    /**
     * Writes the signature under the decoded default field name.
     */
    public static void signJson(JSONObject jsonObject, String key, String extra) {
        signJsonToField(jsonObject, key, extra, Strings.decode(""));
    }

    /**
     * Element keys are built from the array name plus the index between decoded delimiters. Nested
     * containers are queued, not expanded here.
     */
    private static FlatParams flattenArray(String name, JSONArray jsonArray) {

        if (jsonArray == null) {
            return null;
        }

        if (name == null) {
            name = Strings.decode("");
        }


        // When the name ends with the decoded suffix, its last character is dropped before element
        // keys are formed.
        if (name.length() > 0 && name.trim().endsWith(Strings.decode(""))) {
            name = name.substring(0, name.length() - (1));
        }

        FlatParams params = new FlatParams();
        int i = 0;
        int length = jsonArray.length();

        while (i < length) {
            String key = name + Strings.decode("") + i + Strings.decode("");
            Object val = jsonArray.opt(i);

            if (val != null) {
                if (val instanceof JSONObject) {
                    params.addObject(key, (JSONObject) val);
                } else if (val instanceof JSONArray) {
                    // Empty strings are skipped in arrays only; flattenObject keeps them.
                    // JSONObject.NULL is not Java null, so it falls through to putString as text.
                    params.addArray(key, (JSONArray) val);
                } else if (val instanceof String && ((String) val).length() == 0) {
                    // empty strings are skipped
                } else {
                    try {
                        params.putString(key, String.valueOf(val));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }

            i++;
        }

        return params;

    }


    /**
     * Prefixes every key with the parent name, adding the decoded separator once when the name
     * lacks it, so child keys carry their full path.
     */
    private static FlatParams flattenObject(String name, JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }
        if (name == null) {
            name = Strings.decode("");
        }
        if (name.length() > 0 && !name.endsWith(Strings.decode(""))) {
            name += Strings.decode("");

        }
        FlatParams params = new FlatParams();

        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = jsonObject.opt(key);
            String tempName = name + key;
            if (value != null) {

                if (value instanceof JSONObject) {
                    params.addObject(tempName, (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    params.addArray(tempName, (JSONArray) value);
                } else {
                    try {
                        params.putString(tempName, String.valueOf(value));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }

        }
        return params;
    }


    /**
     * Accumulator for one flattening step: finished string pairs plus stacks of containers still
     * to expand.
     */
    static class FlatParams {
        /**
         * The comparator gives plain String.compareTo ordering. A repeated key keeps only the last
         * value put.
         */
        SortedMap<String, String> params = new TreeMap<>(new Comparator<String>() {

            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }

        });

        /**
         * Despite the names these are stacks, so entries come out last-in first. The final map is
         * sorted anyway, so order matters only when two paths produce the same key.
         */
        Stack<ArrayEntry> arrayQueue = new Stack<ArrayEntry>();
        Stack<ObjectEntry> objectQueue = new Stack<ObjectEntry>();


        public Stack<ArrayEntry> getArrayQueue() {
            return arrayQueue;
        }

        public Stack<ObjectEntry> getObjectQueue() {
            return objectQueue;
        }


        /**
         * Copies the other's pairs, overwriting equal keys, and drains its stacks into this one.
         * The argument is left with empty stacks.
         */
        public FlatParams merge(FlatParams flatParams) {
            if (flatParams != null) {
                this.params.putAll(flatParams.params);
                for (; !flatParams.objectQueue.isEmpty(); ) {
                    ObjectEntry obj = flatParams.objectQueue.pop();
                    if (obj != null)
                        this.objectQueue.push(obj);
                }
                for (; !flatParams.arrayQueue.isEmpty(); ) {
                    ArrayEntry arr = flatParams.arrayQueue.pop();
                    if (arr != null)
                        this.arrayQueue.push(arr);
                }
            }
            return this;
        }

        /**
         * Null keys or values are dropped silently rather than stored.
         */
        public FlatParams putString(String key, String value) {
            if (key != null && value != null)
                params.put(key, value);
            return this;
        }

        public FlatParams addArray(String name, JSONArray array) {
            if (array != null)
                arrayQueue.push(new ArrayEntry(name, array));
            return this;
        }

        public FlatParams addObject(String name, JSONObject object) {
            if (object != null)
                objectQueue.push(new ObjectEntry(name, object));
            return this;
        }

        public SortedMap<String, String> getParams() {
            return params;
        }

        /**
         * Pending array with its full path name. A null name becomes the decoded default.
         */
        static class ArrayEntry {
            String name;
            JSONArray array;

            public ArrayEntry(String name, JSONArray jsonArray) {
                this.name = name == null ? Strings.decode("") : name;
                this.array = jsonArray;
            }

            public JSONArray getArray() {
                return array;
            }

            public String getName() {
                return name;
            }
        }

        static class ObjectEntry {
            String name;
            JSONObject object;

            public ObjectEntry(String name, JSONObject jsonObject) {
                this.name = name == null ? Strings.decode("") : name;
                this.object = jsonObject;
            }


            public JSONObject getObject() {
                return object;
            }

            public String getName() {
                return name;
            }
        }
    }


    /**
     * Concatenates the parts, skipping nulls and any part equal to the decoded marker ignoring
     * case.
     */
    public static String hashParts(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null && !Strings.decode("").equalsIgnoreCase(p)) {
                sb.append(p);
            }
        }
        // Characters 8 to 23 of the hex digest, always 16 characters.
        return digestHex(sb.toString()).substring(8, 24);
    }

    /**
     * Same nibble split as toHex, but the digit table is decoded at run time and must hold at
     * least 16 characters.
     */
    private static String encodeHex(byte[] bytes) {
        final char[] chars = Strings.decode("").toCharArray();
        char[] rst = new char[bytes.length << 1];
        int i = 0;
        int j = 0;
        for (; i < bytes.length; i++) {
            rst[(j++)] = chars[((bytes[i] & 0xF0) >>> 4)];
            rst[(j++)] = chars[(bytes[i] & 0xF)];
        }
        return new String(rst);
    }

    /**
     * Returns null when the decoded algorithm name is unavailable.
     */
    private static MessageDigest createDigest() {

        try {
            return MessageDigest.getInstance(Strings.decode(""));
        } catch (NoSuchAlgorithmException ignored) {
        }

        return null;
    }

    /**
     * A null json is returned as null. A JSONException is printed and the object is returned
     * unchanged.
     */
    public static JSONObject putValue(JSONObject json, String key, Object value) {
        if (json != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public static JSONObject putValue(JSONObject json, String key, String value) {

        // Replaced because org.json put with a null value removes the key instead of storing it.
        if (value == null) {
            value = Strings.decode("");
        }
        return putValue(json, key, (Object) value);
    }



    /**
     * Uses decoded salt and key. Nothing is signed if either is blank by isBlank.
     */
    public static void signMap(Map<String, String> params) {
        signMapWithSalt(params, Strings.decode(""), Strings.decode(""));
    }

    public static void signMapWithSalt(Map<String, String> params, String salt, String key) {
        signMapToKey(params, salt, key, Strings.decode(""));
    }


    /**
     * Mutates the given map in place, so it must be modifiable. Blank salt, key or keyName makes
     * the call a silent no-op.
     */
    public static void signMapToKey(Map<String, String> params, String salt, String key, String keyName) {
        if (params == null || isBlank(salt) || isBlank(key)) {
            return;
        }
        if (isBlank(keyName)) {
            return;
        }
        // Sorting a copy of the key set gives the same signing text regardless of the map's own
        // iteration order.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        Iterator<String> it = keys.iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            String k = it.next();
            // Any existing entry under keyName is part of this text before it is overwritten
            // below.
            sb.append(k).append(Strings.decode("")).append(params.get(k)).append(Strings.decode(""));
        }
        String signature = DigestUtils.stringDigestHex(sb.append(salt).append(Strings.decode("")).append(key).toString());
        // Stored uppercase, whereas signJsonToField stores its hash lowercase.
        params.put(keyName, signature.toUpperCase());
    }



    /**
     * Both key and extra are decoded defaults.
     */
    public static void signJsonDefaults(JSONObject jsonObject) {
        signJson(jsonObject, Strings.decode(""), Strings.decode(""));
    }

    /**
     * Only a null key aborts. A null extra is appended as "null" by StringBuilder.
     */
    public static void signJsonToField(JSONObject jsonObject, String key, String extra, String keyName) {
        if (jsonObject == null) {
            return;

        }
        if (key == null) {
            return;

        }
        // Flattened pairs arrive already sorted by path, so nested JSON yields one stable signing
        // text.
        SortedMap<String, String> params = flattenToMap(jsonObject);

        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append(Strings.decode("")).append(entry.getValue()).append(Strings.decode(""));
            }
        }
        // The secret key and extra close the text, after all data pairs.
        sb.append(key).append(Strings.decode("")).append(extra);
        String rst = hashString(sb.toString()).toLowerCase();

        try {
            // putOpt writes nothing when keyName is null.
            jsonObject.putOpt(keyName, rst);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True for null, empty or whitespace-only text, or text equal to the decoded marker.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0 || Strings.decode("").equals(str);
    }

}
