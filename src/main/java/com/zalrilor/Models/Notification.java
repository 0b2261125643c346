package com.zalrilor.Models;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.zalrilor.Database.DBContract.NotificationEntry;

/**
 * One notification, as the server sends it and as DBHelper's table holds it.
 */
public class Notification {

    private String sync_id;
    private String notification_id;
    @SerializedName("package")
    private String package_name;
    private String app;
    private String device;
    private String category;
    private String post_time;
    private String title;
    private String content;
    private String updated_at;

    public void mapData(Cursor cursor) {
        app = cursor.getString(cursor.getColumnIndexOrThrow(NotificationEntry.COLUMN_NAME_APP));
        device = cursor.getString(cursor.getColumnIndexOrThrow(NotificationEntry.COLUMN_NAME_DEVICE));
        category = cursor.getString(cursor.getColumnIndexOrThrow(NotificationEntry.COLUMN_NAME_CATEGORY));
        post_time = cursor.getString(cursor.getColumnIndexOrThrow(NotificationEntry.COLUMN_NAME_POST_TIME));
        title = cursor.getString(cursor.getColumnIndexOrThrow(NotificationEntry.COLUMN_NAME_TITLE));
        content = cursor.getString(cursor.getColumnIndexOrThrow(NotificationEntry.COLUMN_NAME_CONTENT));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(NotificationEntry.COLUMN_NAME_SYNC_ID, sync_id);
        values.put(NotificationEntry.COLUMN_NAME_NOTIFICATION_ID, notification_id);
        values.put(NotificationEntry.COLUMN_NAME_PACKAGE, package_name);
        values.put(NotificationEntry.COLUMN_NAME_APP, app);
        values.put(NotificationEntry.COLUMN_NAME_DEVICE, device);
        values.put(NotificationEntry.COLUMN_NAME_CATEGORY, category);
        values.put(NotificationEntry.COLUMN_NAME_POST_TIME, post_time);
        values.put(NotificationEntry.COLUMN_NAME_TITLE, title);
        values.put(NotificationEntry.COLUMN_NAME_CONTENT, content);
        values.put(NotificationEntry.COLUMN_NAME_UPDATED_AT, updated_at);
        return values;
    }

    public String getApp() {
        return app;
    }

    public String getDevice() {
        return device;
    }

    public String getCategory() {
        return category;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
