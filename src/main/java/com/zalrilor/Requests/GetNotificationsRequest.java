/*
 * Fetches notifications from the server's notifications path and stores each returned one through
 * the content provider. call asks for the default page; callOlder asks for the page before the
 * oldest stored post time.
 */
package com.zalrilor.Requests;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.volley.Request;
import com.zalrilor.Database.DBContract.NotificationEntry;
import com.zalrilor.Helpers.UriBuilder;
import com.zalrilor.Models.Notification;
import com.zalrilor.Responses.GetNotificationsResponse;

public class GetNotificationsRequest extends BaseRequest {

    public GetNotificationsRequest(Context context) {
        super(context, GetNotificationsResponse.class);
    }

    public void call() {
        send(Request.Method.GET, UriBuilder.build("notifications"), null);
    }

    public void callOlder() {
        String url = UriBuilder.build("notifications");
        // Ascending post_time puts the oldest stored row first; with no rows, the URL goes out
        // without a before parameter.
        Cursor cursor = context.getContentResolver().query(NotificationEntry.CONTENT_URI,
                new String[]{NotificationEntry.COLUMN_NAME_POST_TIME}, null, null, "post_time ASC");

        if (cursor.moveToFirst()) {
            // Encoding keeps characters in the time value, such as spaces or colons, from breaking
            // the query string.
            url += "?before=" + Uri.encode(cursor.getString(0));
        }

        cursor.close();
        send(Request.Method.GET, url, null);
    }

    @Override
    protected void onSuccess(Object response) {
        for (Notification notification : ((GetNotificationsResponse) response).getData()) {
            // Each insert triggers notifyChange, so an open list cursor hears about every row
            // added.
            context.getContentResolver().insert(NotificationEntry.CONTENT_URI, notification.toContentValues());
        }
    }
}
