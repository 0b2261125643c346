/*
 * Declares the content provider authority, notification URI, table name and column names used by
 * the database helper, the notifications loader and logout.
 */
package com.zalrilor.Database;

import android.net.Uri;
import android.provider.BaseColumns;

public class DBContract {

    public static final String CONTENT_AUTHORITY = "com.zalrilor.provider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final String PATH_NOTIFICATIONS = "notifications";

    /**
     * BaseColumns supplies the _ID column that serves as the table's autoincrement primary key.
     */
    public static final class NotificationEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_NOTIFICATIONS).build();

        public static final String TABLE_NAME = "notifications";
        public static final String COLUMN_NAME_SYNC_ID = "sync_id";
        public static final String COLUMN_NAME_NOTIFICATION_ID = "notification_id";
        public static final String COLUMN_NAME_PACKAGE = "package";
        public static final String COLUMN_NAME_APP = "app";
        public static final String COLUMN_NAME_DEVICE = "device";
        public static final String COLUMN_NAME_CATEGORY = "category";
        public static final String COLUMN_NAME_POST_TIME = "post_time";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_CONTENT = "content";
        public static final String COLUMN_NAME_UPDATED_AT = "updated_at";
    }

}
