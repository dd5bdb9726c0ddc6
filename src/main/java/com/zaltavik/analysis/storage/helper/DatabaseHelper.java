package com.zaltavik.analysis.storage.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltavik.analysis.keys.ConfigKeys;

/**
 * The events table: sendState '1' waits, '2' is with the upload queue; failtime holds back a
 * failed row for 20 s and extra_int counts its failures.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this again after its drop; the column defaults match
        // the values EventConverter inserts.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ConfigKeys.EVENT_TABLE_NAME + " ("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT, level INTEGER DEFAULT 0, "
                + "date INTEGER, sendState TEXT DEFAULT '1', failtime INTEGER DEFAULT 0, extra_int INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so rows not yet uploaded are lost.
        db.execSQL("DROP TABLE IF EXISTS " + ConfigKeys.EVENT_TABLE_NAME);
        onCreate(db);
    }
}
