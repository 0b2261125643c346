/*
 * Model for one notification, filled either by Gson from server JSON or from a database cursor,
 * and turned into ContentValues for insertion. The serialized field names, with package_name
 * written as package, double as column names, so toContentValues needs no explicit mapping.
 */
package com.zalrilor.Models;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zalrilor.Database.DBContract.NotificationEntry;

import java.util.Map;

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

    /**
     * Reads only the six display columns, so the ids, package and updated_at stay null on an
     * object built this way.
     */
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

        // Gson leaves null fields out of the tree, so only set fields become values; a
        // notification with only app and title set yields exactly two entries.
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(this).getAsJsonObject().entrySet()) {
            values.put(field.getKey(), field.getValue().getAsString());
        }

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
