/*
 * Writes maps into an Android Parcel as a size int followed by each key and value in iteration
 * order, with -1 standing for a null map, and reads that layout back into a HashMap. Each read
 * method must be paired with the write method for the same key and value kinds and called at the
 * same position in the parcel, because nothing in the stream records which layout was used.
 */
package com.base.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class ParcelableMapUtil {

	public static <K extends Parcelable, V extends Parcelable> void writeParcelableMap(Map<K, V> map, Parcel parcel, int flags) {
		if (map != null) {
			parcel.writeInt(map.size());
			Set<Entry<K, V>> entrySet = map.entrySet();
			for (Entry<K, V> entry : entrySet) {
				parcel.writeParcelable(entry.getKey(), flags);
				parcel.writeParcelable(entry.getValue(), flags);
			}
		} else {
			// A null map is written as -1 so readers can return null, while an empty map writes 0
			// and reads back as an empty map.
			parcel.writeInt(-1);
		}
	}

	public static Map<String, String> readStringMap(Parcel parcel) {
		Map<String, String> result = null;
		if (null != parcel) {
			int size = parcel.readInt();
			// A null parcel or a size of -1 gives null, and any other negative size skips the loop
			// and gives an empty map. For duplicate keys the later value wins.
			if (size != -1) {
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < size; i++) {
					String key = parcel.readString();
					String value = parcel.readString();
					map.put(key, value);
				}
				result = map;
			}
		}
		return result;
	}

	public static <K extends Parcelable, V extends Parcelable> Map<K, V> readParcelableMap(Parcel parcel, ClassLoader classLoader) {
		Map<K, V> result = null;
		if (null != parcel) {
			int size = parcel.readInt();
			if (size != -1) {
				Map<K, V> map = new HashMap<K, V>();
				for (int i = 0; i < size; i++) {
					// These casts are unchecked under erasure, so a wrong element type is caught
					// only where the caller later uses the map.
					@SuppressWarnings("unchecked")
					K key = (K) parcel.readParcelable(classLoader);
					@SuppressWarnings("unchecked")
					V value = (V) parcel.readParcelable(classLoader);
					map.put(key, value);
				}
				result = map;
			}
		}

		return result;
	}

	public static <V extends Parcelable> void writeStringParcelableMap(Map<String, V> map, Parcel parcel, int flags) {
		if (map != null) {
			parcel.writeInt(map.size());
			Set<Entry<String, V>> entrySet = map.entrySet();
			for (Entry<String, V> entry : entrySet) {
				parcel.writeString(entry.getKey());
				parcel.writeParcelable(entry.getValue(), flags);
			}
		} else {
			parcel.writeInt(-1);
		}
	}

	public static <V extends Parcelable> Map<String, V> readStringParcelableMap(Parcel parcel, ClassLoader classLoader) {
		Map<String, V> result = null;
		if (null != parcel) {
			int size = parcel.readInt();
			if (size != -1) {
				Map<String, V> map = new HashMap<String, V>();
				for (int i = 0; i < size; i++) {
					String key = parcel.readString();
					@SuppressWarnings("unchecked")
					V value = (V) parcel.readParcelable(classLoader);
					map.put(key, value);
				}
				result = map;
			}
		}

		return result;
	}

	public static void writeStringMap(Map<String, String> map, Parcel parcel, int flags) {
		if (map != null) {
			parcel.writeInt(map.size());
			Set<Entry<String, String>> entrySet = map.entrySet();

			for (Entry<String, String> entry : entrySet) {
				parcel.writeString(entry.getKey());
				parcel.writeString(entry.getValue());
			}
		} else {
			parcel.writeInt(-1);
		}
	}

	public static void writeBoolean(boolean b, Parcel parcel) {
		parcel.writeInt(b ? 1 : 0);
	}

	public static boolean readBoolean(Parcel parcel) {

		// Only 1 reads as true, and any other int, not just 0, reads as false.
		return (parcel.readInt() == 1);
	}
}
