/*
 * Copies and stores objects with Java serialization. deepCopy runs an object through an in-memory
 * byte array and back, while the file methods write and read a single object. The in-memory
 * helpers print failures and return null, whereas the file methods rethrow every IOException or
 * ClassNotFoundException wrapped in a RuntimeException.
 */
package com.base.util;

import com.util.strings.HexXorCipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SerializationUtil {

	/**
	 * Returns null both for a null source and when writing fails, for example when a field is not
	 * serializable, so callers cannot tell the two cases apart.
	 */
	private static byte[] serializeToBytes(Serializable source) {
		byte[] out = null;
		ObjectOutputStream oos = null;

		if (source == null)
			return null;

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);
			oos.writeObject(source);
			out = bos.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return out;
	}

	private static Object deserializeFromBytes(byte[] in) {
		Object object = null;
		ObjectInputStream ois = null;
		if (in == null)
			return null;

		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(in);
			ois = new ObjectInputStream(bis);
			object = ois.readObject();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return object;
	}

	/**
	 * Gives null if either step fails. The result type is an unchecked cast, so a mismatch
	 * surfaces only where the caller uses the value.
	 */
	public static <T> T deepCopy(Serializable source) {

		// get a byte array of the object
		// if successful, deserialize from the array into a new object instance
		return (T) deserializeFromBytes(serializeToBytes(source));

	}

	public static Object readObjectFromFile(String fileName) {
		Object object = null;
		ObjectInputStream ois = null;
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(fileName);
			ois = new ObjectInputStream(fis);
			object = ois.readObject();
		} catch (FileNotFoundException fnfe) {
			throw new RuntimeException(HexXorCipher.decrypt(""), fnfe);
		} catch (ClassNotFoundException cnfe) {
			throw new RuntimeException(HexXorCipher.decrypt(""), cnfe);
		} catch (IOException ioe) {
			throw new RuntimeException(HexXorCipher.decrypt(""), ioe);
		} finally {
			if (fis != null) {
				// Closing the object stream also closes the file stream under it. An exception
				// thrown here replaces any exception already leaving the try block.
				try {
					(ois != null ? ois : fis).close();
				} catch (IOException e) {
					throw new RuntimeException(HexXorCipher.decrypt(""), e);
				}
			}
		}

		return object;
	}

	public static void writeObjectToFile(String fileName, Object object) {
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;

		try {
			// Opening the file truncates any existing contents before the object is written.
			fos = new FileOutputStream(fileName);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
		} catch (FileNotFoundException fnfe) {
			throw new RuntimeException(HexXorCipher.decrypt(""), fnfe);
		} catch (IOException ioe) {
			throw new RuntimeException(HexXorCipher.decrypt(""), ioe);
		} finally {
			if (fos != null) {
				try {
					(oos != null ? oos : fos).close();
				} catch (IOException e) {
					throw new RuntimeException(HexXorCipher.decrypt(""), e);
				}
			}
		}
	}

}
