/*
 * Reads JSON text from files and pulls typed values out of JSON objects without letting parse
 * errors escape. Most getters come in pairs: the String overload returns the default for null or
 * empty text, otherwise parses it into a JSONObject and delegates to the JSONObject overload. That
 * overload returns the default when the key is absent or the value cannot be read. Failures are
 * printed, and in some getters also logged, then swallowed, so callers see only the default or
 * null.
 */
package com.base.util;

import com.base.util.collection.MapHelper;
import com.util.strings.HexXorCipher;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {
    /**
     * Returns the whole file decoded with the given charset, or null if the file is missing or any
     * read or close fails. A leading UTF-8 byte order mark is skipped so it does not appear as a
     * character at the start of the text.
     */
    public static String readTextFile(String fileName, String charsetName) {
        InputStream inputStream = null;
        StringBuilder stringbuilder = null;
        BufferedReader r = null;


            try {
                byte[] bom = new byte[3];

                inputStream = new FileInputStream(fileName);

                BufferedInputStream bstream = new BufferedInputStream(inputStream);
                // Reads the first three bytes; unless they are EF BB BF, reset pushes them back,
                // so a file with no BOM, or one shorter than three bytes, is read from its first
                // byte.
                bstream.mark(3); //Need a buffer of 3 bytes in case a BOM is found

                bstream.read(bom);
                if (bom[0] != (byte) 0xEF || bom[1] != (byte) 0xBB || bom[2] != (byte) 0xBF) {
                    bstream.reset(); //No BOM, put the bytes back
                }

                r = new BufferedReader(new InputStreamReader(bstream, Charset.forName(charsetName)));

                stringbuilder = new StringBuilder();

                char[] buffer = new char[4096];

                int len;

                // Appends chunks of up to 4096 characters until read returns -1 at end of stream;
                // an empty file yields an empty string, not null.
                while ((len = r.read(buffer)) != -1) {
                    stringbuilder.append(new String(buffer, 0, len));
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                stringbuilder = null;
            } catch (IOException e) {
                e.printStackTrace();
                stringbuilder = null;

            } finally {
                try {
                    // Closing the reader also closes the wrapped streams; inputStream is closed
                    // separately for the case where the reader was never created.
                    if (r != null) {
                        r.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while closing also yields no result
                    stringbuilder = null;
                }
            }

        String retVal = null;
        if (stringbuilder != null) {
            retVal = stringbuilder.toString();
        }

        return retVal;
    }

    /**
     * create a string map from the JSON object string stored under a name
     * @param json JSON text holding the object
     * @param jsonName name of the value to convert
     * @return Map<String, String>
     */
    public static Map<String, String> getStringMap(String json, String jsonName) {
        Map<String, String> hashMap = null;

        if (json != null) {
            // Null text gives null, and text that is not a JSON object also gives null, but empty
            // text gives an empty map.
            if (json.length() == 0) {
                hashMap = new HashMap<String, String>();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    hashMap = getStringMap(jsonObject, jsonName);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return hashMap;
    }

    /**
     * Reads the named value as a string and parses that string as its own JSON object; a null
     * object, a missing name or unparseable text gives null.
     */
    public static Map<String, String> getStringMap(JSONObject jsonObj, String jsonName) {
    	 return toStringMap(getString(jsonObj, jsonName, null));
    }

    /**
     * Returns defValue for null or empty text, or for text that is not a JSON object.
     */
    public static double getDouble(String jsonString, String name, Double defValue) {
    	if (StringUtil.isEmpty(jsonString)) {
    		return defValue;
    	}
    	
    	 Double d = defValue;
         try {
        	 JSONObject jobj = new JSONObject(jsonString);
             d = getDouble(jobj, name, defValue);
         } catch (JSONException e) {
             e.printStackTrace();
         }
         return d;
    }
    
    public static double getDouble(JSONObject jsonObj, String name, Double defValue) {
        Double d = defValue;

        // A null object or an empty name skips the lookup and returns defValue.
        if (jsonObj != null && !StringUtil.isEmpty(name)) {
            try {
                if (jsonObj.has(name)) {
                    d = jsonObj.getDouble(name);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return d;
    }
    
    public static int getInt(String jsonString, String name, int defValue) {
    	if (StringUtil.isEmpty(jsonString)) {
    		return defValue;
    	}
    	int i = defValue;
        try {
        	JSONObject jsonObj = new JSONObject(jsonString);
            i = getInt(jsonObj, name, defValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    	return i;
    }
    
    /**
     * jsonObj is not null-checked here; the resulting exception is caught like a conversion
     * failure, so defValue is returned and the error is printed and logged.
     */
    public static int getInt(JSONObject jsonObj, String name, int defValue) {
        int i = defValue;

        try {
        	if (jsonObj.has(name))
                i = jsonObj.getInt(name);
        } catch (Exception e) {
        	e.printStackTrace();
            // The message starts with the top stack frame of a new Throwable, which names this
            // method and line in the log.
            Logger.logMessageWithThrowable(new Throwable().getStackTrace()[0].toString() + HexXorCipher.decrypt(""), e);
        }

        return i;
    }

    public static long getLong(String jsonString, String name, long defValue) {
    	if (StringUtil.isEmpty(jsonString)) {
    		return defValue;
    	}
    	long l = defValue;
        try {
        	JSONObject jsonObj = new JSONObject(jsonString);
            l = getLong(jsonObj, name, defValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    	return l;
    }
    
    /**
     * Same catch-all handling as getInt(JSONObject): any exception, including one from a null
     * jsonObj, yields defValue.
     */
    public static long getLong(JSONObject jsonObj, String name, long defValue) {
        long l = defValue;

        try {
        	if (jsonObj.has(name))
                l = jsonObj.getLong(name);
        } catch (Exception e) {
        	e.printStackTrace();
            Logger.logMessageWithThrowable(new Throwable().getStackTrace()[0].toString() + HexXorCipher.decrypt(""), e);
        }

        return l;
    }

    public static String getString(String jsonString, String name, String defValue) {
        if (StringUtil.isEmpty(jsonString)) {
            return defValue;
        }
        String s = defValue;

        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            s = getString(jsonObj, name, defValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Returns defValue for an empty name or a missing key; a null jsonObj also falls through to
     * defValue.
     */
    public static String getString(JSONObject jsonObj, String name, String defValue) {
        String s = defValue;
        if (jsonObj != null) {
            if (StringUtil.isEmpty(name)) {
                return defValue;
            }
            try {
                if (jsonObj.has(name)) {
                    s = jsonObj.getString(name);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return s;
    }

    /**
     * Null, empty or unparseable text gives null rather than an empty map.
     */
    public static Map<String, String> toStringMap(String jsonString) {
    	Map<String, String> ret = null;
    	
        JSONObject jsonObject = null;

        if (!StringUtil.isEmpty(jsonString)) {
            try {
                jsonObject = new JSONObject(jsonString);

                ret = toStringMap(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }


    /**
     * Copies each top-level key with its value read through getString, which falls back to the
     * given default when a value cannot be read as a string. An empty object yields an empty map.
     */
    public static Map<String, String> toStringMap(JSONObject json) {
        if(json==null)
            return null;

        Map<String, String> map = new HashMap<String, String>();

        for(Iterator iter = json.keys(); iter.hasNext();)
        {
            String key = (String)iter.next();
            String value = JsonHelper.getString(json, key, HexXorCipher.decrypt(""));
            MapHelper.put(map, key, value);
        }

        return map;
    }


    public static JSONArray getJSONArray(String jsonString, String name, JSONArray defValue) {
    	if (StringUtil.isEmpty(jsonString)) {
    		return defValue;
    	}
    	JSONArray jsonArray = defValue;
    	
        try {
        	JSONObject jsonObj = new JSONObject(jsonString);
            jsonArray = getJSONArray(jsonObj, name, defValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    	return jsonArray;
    }
    
	/**
	 * Unlike getIntArray, a missing key is checked with has and returns defValue without raising
	 * an exception.
	 */
	public static JSONArray getJSONArray(JSONObject jsonObj, String name, JSONArray defValue) {
		JSONArray jsonArray = defValue;
		if (jsonObj != null) {
			if (StringUtil.isEmpty(name)) {
				return defValue;
			}
			try {
				if (jsonObj.has(name)) {
					jsonArray = jsonObj.getJSONArray(name);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jsonArray;
	}

    /**
     * Takes no default: null or empty text, bad JSON, a missing key or a value that is not an
     * object all give null.
     */
    public static JSONObject getJSONObject(String jsonString, String name) {
    	if (StringUtil.isEmpty(jsonString)) {
    		return null;
    	}
    	JSONObject jsonObject = null;
    	
        try {
        	JSONObject jsonObj = new JSONObject(jsonString);
            jsonObject = getJSONObject(jsonObj, name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    	return jsonObject;
    }

	public static JSONObject getJSONObject(JSONObject jsonObj, String name) {
		JSONObject jsonObject = null;
		if (jsonObj != null) {
			if (StringUtil.isEmpty(name)) {
				return null;
			}
			try {
				if (jsonObj.has(name)) {
					jsonObject = jsonObj.getJSONObject(name);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jsonObject;
	}   
    
    public static boolean getBoolean(String jsonString, String name, Boolean defValue) {
    	if (StringUtil.isEmpty(jsonString)) {
    		return defValue;
    	}
    	Boolean boolValue = defValue;
    	
        try {
        	JSONObject jsonObj = new JSONObject(jsonString);
            boolValue = getBoolean(jsonObj, name, defValue);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return boolValue;
    }
    
    /**
     * Only logs on failure, without printing the stack trace; an exception from a null jsonObj is
     * caught the same way and gives defValue.
     */
    public static boolean getBoolean(JSONObject jsonObj, String name, Boolean defValue) {
    	boolean boolValue = defValue; 
        try {
        	if (jsonObj.has(name))
        		boolValue = jsonObj.getBoolean(name);
        } catch (Exception e) {
        	Logger.logMessageWithThrowable(new Throwable().getStackTrace()[0].toString() + HexXorCipher.decrypt(""), e);
        }
    	return boolValue;
    }

	/**
	 * Unlike most getters there is no has check, so a missing key makes getJSONArray throw and the
	 * catch returns defValue. One element that getInt cannot convert discards the whole array:
	 * with {"a":[1,2]} the result is {1, 2}, while {"a":[1,"x"]} gives defValue.
	 */
	public static int[] getIntArray(JSONObject jsonObj, String name,
			int[] defValue) {
		if (jsonObj == null) {
			return defValue;
		}
		if (StringUtil.isEmpty(name)) {
			return defValue;
		}
		int[] valueArray = null;

		try {
			JSONArray array = jsonObj.getJSONArray(name);
			if (array != null) {
				valueArray = new int[array.length()];

				for (int i = 0; i < array.length(); i++) {
					valueArray[i] = array.getInt(i);
				}
			} else {
				valueArray = defValue;
			}
			return valueArray;
		} catch (JSONException e) {
			e.printStackTrace();
			return defValue;
		}
	}

	/**
	 * String wrapper: null, empty or unparseable text returns defValue.
	 */
	public static String[] getStringArray(String jsonString, String name,
			String[] defValue) {
		if (StringUtil.isEmpty(jsonString)) {
			return defValue;
		}
		String[] valueArray = defValue;

		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			valueArray = getStringArray(jsonObj, name, defValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return valueArray;
	}

	/**
	 * Builds a new array with the same length as the JSON array. A missing key, or any element
	 * that getString cannot read, makes the catch return defValue instead of a partial array.
	 */
	public static String[] getStringArray(JSONObject jsonObj, String name,
			String[] defValue) {
		if (jsonObj == null) {
			return defValue;
		}

		if (StringUtil.isEmpty(name)) {
			return defValue;
		}
		String[] valueArray = null;

		try {
			JSONArray array = jsonObj.getJSONArray(name);
			if (array != null) {
				valueArray = new String[array.length()];

				for (int i = 0; i < array.length(); i++) {
					valueArray[i] = array.getString(i);
				}

			} else {
				valueArray = defValue;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return defValue;
		}

		return valueArray;

	}
}
