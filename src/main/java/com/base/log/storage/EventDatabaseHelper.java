/*
 * Opens the SQLite event database at schema version 1 and runs a single SQL statement to create
 * its schema the first time the file is made.
 */
package com.base.log.storage;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.util.strings.Strings;

public class EventDatabaseHelper extends SQLiteOpenHelper {

    EventDatabaseHelper(Context context) {
        this(context, null);
    }

    EventDatabaseHelper(Context context, DatabaseErrorHandler errorHandler) {
        // Passes a null cursor factory, which makes the platform use its default cursor.
        super(context, Strings.decrypt(""), null, 1, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not yet exist.
        db.execSQL(Strings.decrypt(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
