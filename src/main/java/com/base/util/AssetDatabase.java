/*
 * Provides an SQLite database that ships as an app asset. On the first open call, the asset named
 * by assetName is copied to the app's database path under the same name, and later calls open that
 * copy directly. Both openers share this copy-if-missing step and differ only in the open flag.
 */
package com.base.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.util.files.FileUtils;
import com.util.strings.HexXorCipher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDatabase {
	private String assetName;
	private Context context;

	public AssetDatabase(Context context, String assetName) {
		this.context = context;
		this.assetName = assetName;
	}

	/**
	 * Streams the asset into the file; the finally block closes the asset stream even if the copy
	 * throws.
	 */
	private void copyAssetTo(File file) throws IOException {
		InputStream open = context.getAssets().open(assetName);

		try {
			FileUtils.copyStreamToFile(open, file);
		} finally {
			open.close();
		}
	}

	public String getAssetName() {
		return assetName;
	}

	/**
	 * Synchronized on the instance so that two threads cannot both see the file missing and copy
	 * it at once. An existing file is opened as is and never refreshed from the asset, so writes
	 * made through openReadWrite remain visible here.
	 */
	public synchronized SQLiteDatabase openReadOnly() {
		File databasePath = context.getDatabasePath(assetName);
		if (databasePath != null && !databasePath.exists()) {
			try {
				copyAssetTo(databasePath);
			} catch (IOException e) {
				throw new RuntimeException(HexXorCipher.decrypt(""), e);
			}
		}
		return SQLiteDatabase.openDatabase(databasePath.getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public synchronized SQLiteDatabase openReadWrite() {
		File databasePath = context.getDatabasePath(assetName);
		if (databasePath != null && !databasePath.exists()) {
			try {
				copyAssetTo(databasePath);
			} catch (IOException e) {
				throw new RuntimeException(HexXorCipher.decrypt(""), e);
			}
		}
		return SQLiteDatabase.openDatabase(databasePath.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}
}
