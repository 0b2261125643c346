package com.zalrilor.Requests;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.volley.Request;
import com.zalrilor.Database.DBContract.NotificationEntry;
import com.zalrilor.Helpers.UriBuilder;
import com.zalrilor.Models.Notification;
import com.zalrilor.Responses.GetNotificationsResponse;

import java.util.List;

public class GetNotificationsRequest extends BaseRequest {

    public GetNotificationsRequest(Context context) {
        super(context, GetNotificationsResponse.class);
    }

    /**
     * Asks for the newest page.
     */
    public void call() {
        send(Request.Method.GET, UriBuilder.build("notifications").toString(), null);
    }

    /**
     * Asks for the page before the oldest stored notification.
     */
    public void callOlder() {
        Uri.Builder uri = UriBuilder.build("notifications");
        Cursor cursor = context.getContentResolver().query(NotificationEntry.CONTENT_URI, null, null, null, "post_time ASC");

        if (cursor.moveToFirst()) {
            Notification oldest = new Notification();
            oldest.mapData(cursor);
            uri.appendQueryParameter("before", oldest.getPost_time());
        }

        cursor.close();
        send(Request.Method.GET, uri.toString(), null);
    }

    @Override
    protected void onSuccess(Object response) {
        List<Notification> notifications = ((GetNotificationsResponse) response).getData();
        ContentValues[] values = new ContentValues[notifications.size()];

        for (int i = 0; i < values.length; i++) {
            values[i] = notifications.get(i).toContentValues();
        }

        context.getContentResolver().bulkInsert(NotificationEntry.CONTENT_URI, values);
    }
}
