/*
 * Creates and upgrades the SQLite database that stores notifications. onCreate builds the single
 * notifications table from the names in DBContract. onUpgrade drops that table and calls onCreate,
 * so any version change discards every stored row.
 */
package com.zalrilor.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrilor.Database.DBContract.NotificationEntry;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "zalrilor.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which wipes the table.
     */
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both UNIQUE constraints use ON CONFLICT REPLACE, so an insert whose sync_id, or whose
        // notification_id and package pair, matches an existing row deletes that row first. A
        // resent notification therefore replaces the old one instead of duplicating it. SQLite
        // treats NULLs in a UNIQUE constraint as distinct, so rows with a null notification_id
        // never collide on the pair.
        String CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE " + NotificationEntry.TABLE_NAME + " ("
                + NotificationEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NotificationEntry.COLUMN_NAME_SYNC_ID + " TEXT NOT NULL, "
                + NotificationEntry.COLUMN_NAME_NOTIFICATION_ID + " TEXT, "
                + NotificationEntry.COLUMN_NAME_PACKAGE + " TEXT NOT NULL, "
                + NotificationEntry.COLUMN_NAME_APP + " TEXT NOT NULL, "
                + NotificationEntry.COLUMN_NAME_DEVICE + " TEXT NOT NULL, "
                + NotificationEntry.COLUMN_NAME_CATEGORY + " TEXT, "
                + NotificationEntry.COLUMN_NAME_POST_TIME + " TEXT NOT NULL, "
                + NotificationEntry.COLUMN_NAME_TITLE + " TEXT NOT NULL, "
                + NotificationEntry.COLUMN_NAME_CONTENT + " TEXT, "
                + NotificationEntry.COLUMN_NAME_UPDATED_AT + " TEXT, "
                + "UNIQUE (" + NotificationEntry.COLUMN_NAME_NOTIFICATION_ID + ", " + NotificationEntry.COLUMN_NAME_PACKAGE + ") ON CONFLICT REPLACE,"
                + "UNIQUE (" + NotificationEntry.COLUMN_NAME_SYNC_ID + ") ON CONFLICT REPLACE"
                + ");";

        db.execSQL(CREATE_NOTIFICATIONS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String DROP_NOTIFICATIONS = "DROP TABLE IF EXISTS " + NotificationEntry.TABLE_NAME;

        db.execSQL(DROP_NOTIFICATIONS);
        onCreate(db);
    }
}
