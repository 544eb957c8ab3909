/*
 * Reads and writes event rows in the SQLite database through EventDatabaseHelper. Each write
 * method opens a database, runs one statement and closes it again. Events are keyed by name and
 * stored as the text form of their data. Every method except reopen() synchronizes on the store.
 */
package com.base.log.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;

import com.base.log.comman.Event;
import com.base.util.Logger;
import com.util.strings.Strings;

import java.util.ArrayList;
import java.util.List;

public class EventStore {

    /**
     * Volatile so that a helper swapped in by reopen() is seen by threads already using the store.
     */
    volatile EventDatabaseHelper helper;

    public EventStore(Context context) {
        helper = new EventDatabaseHelper(context);
    }


    /**
     * Binds the event data first and the name second, which is the reverse of the order used by
     * insertEvent.
     */
    public synchronized boolean saveKeyedEvent(Event event) throws SQLiteFullException {
        if (event == null) {
            Logger.logDebug(Strings.decrypt(""));
            return false;
        }
        SQLiteDatabase appDb = helper.getWritableDatabase();
        if (appDb.isOpen() == false)
            return false;

        appDb.execSQL(Strings.decrypt(""),
                new Object[]{event.getData().toString(), event.getName()});

        appDb.close();

        return true;

    }


    /**
     * Any exception is caught and printed, and the events gathered up to that point are returned;
     * a closed or unavailable database gives an empty list.
     */
    public synchronized List<Event> loadAll() {
        List<Event> list = new ArrayList<Event>();

        try {
            SQLiteDatabase appDb = helper.getReadableDatabase();
            if (appDb.isOpen() == false)
                return list;

            Cursor cursor = appDb.rawQuery(Strings.decrypt(""), new String[]{});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // The column index is looked up once, on the first row, and reused for the rows
                // that follow.
                int columnIndex = -1;
                while (!cursor.isAfterLast()) {
                    if (columnIndex < 0) {
                        columnIndex = cursor.getColumnIndex(Strings.decrypt(""));
                    }

                    // Only an index above 0 is read, so a missing column (-1) or one at index 0
                    // yields no events.
                    if (columnIndex > 0) {
                        String jsonString = cursor.getString(columnIndex);
                        Event event = new Event(jsonString);
                        // Rows whose JSON gives an event without a name are skipped.
                        if (event.hasName())
                            list.add(event);
                    }

                    cursor.moveToNext();
                }
            }

            cursor.close();
            appDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;

    }

    /**
     * Deletes by event name, so every row that shares the name is removed.
     */
    public synchronized boolean deleteEvent(Event event) throws SQLiteException {
        if (event == null) {
            Logger.logDebug(Strings.decrypt(""));
            return false;
        }
        SQLiteDatabase appDb = helper.getWritableDatabase();
        if (appDb.isOpen() == false)
            return false;


        appDb.execSQL(Strings.decrypt(""),
                new Object[]{event.getName()});

        appDb.close();

        return true;
    }

    public synchronized Event parseEvent(String jsonString) {
        if (jsonString == null) {
            Logger.logDebug(Strings.decrypt(""));
            return null;
        } else {
            return null;
        }
    }

    /**
     * Not synchronized; the old helper is simply dropped, and later calls open databases through
     * the new one.
     */
    public void reopen(Context context) {
        this.helper = new EventDatabaseHelper(context);
    }

    /**
     * Runs one fixed statement with no bound arguments.
     */
    public synchronized boolean clear() throws SQLiteException {
        SQLiteDatabase appDb = helper.getWritableDatabase();
        if (appDb.isOpen() == false)
            return false;

        appDb.execSQL(Strings.decrypt(""), new Object[0]);
        appDb.close();

        return true;
    }


    public synchronized boolean insertEvent(Event event) throws SQLiteException {
        if (event == null) {
            Logger.logDebug(Strings.decrypt(""));
            return false;
        }
        SQLiteDatabase appDb = helper.getWritableDatabase();
        if (appDb.isOpen() == false)
            return false;

        appDb.execSQL(Strings.decrypt(""),
                new Object[]{event.getName(), event.getData().toString()});

        appDb.close();

        return true;
    }


    /**
     * Builds a single statement from a prefix, then for each event a piece, the raw name and a
     * closing piece, with a separator before every event after the first, and finally a suffix.
     * Example with names a and b: prefix, piece, a, close, separator, piece, b, close, suffix.
     */
    public synchronized boolean deleteEvents(List<Event> events) throws SQLiteException {

        if (events == null || events.size() == 0) {
            Logger.logDebug(Strings.decrypt(""));
            return false;
        }
        // The database is opened before the statement is built, and is only checked for being open
        // after the SQL has been logged.
        SQLiteDatabase appDb = helper.getWritableDatabase();

        StringBuilder sqlBuilder = new StringBuilder(Strings.decrypt(""));
        int total = events.size();
        for (int i = 0; i < total; i++) {
            Event event = events.get(i);
            if (i != 0) {
                sqlBuilder.append(Strings.decrypt(""));
            }
            sqlBuilder.append(Strings.decrypt(""));
            sqlBuilder.append(event.getName());
            sqlBuilder.append(Strings.decrypt(""));
        }

        sqlBuilder.append(Strings.decrypt(""));

        Logger.logDebug(Strings.decrypt("")+sqlBuilder.toString());

        if (appDb.isOpen() == false)
            return false;
        // The names are part of the SQL text rather than bound arguments.
        appDb.execSQL(sqlBuilder.toString());

        appDb.close();
        return true;
    }


}
