// Stand-in for Hawk's SqliteStorage (com.orhanobut.hawk), which no registry serves: one SQLite
// table of name/value text rows in the database file named by the caller.
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteStorage extends SQLiteOpenHelper {

    private static final String TABLE = "hawk";

    public SqliteStorage(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    boolean put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("name", key);
        values.put("value", value);
        return getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    String get(String key) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"value"}, "name = ?",
                new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    boolean delete(String key) {
        return getWritableDatabase().delete(TABLE, "name = ?", new String[]{key}) > 0;
    }
}
