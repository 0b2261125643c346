/*
 * Binds rows of the notifications cursor to list item views. onBindViewHolder maps the current row
 * into a Notification model, reformats its post time and fills a NotificationHolder. The holder
 * looks up its text views once, in its constructor. Cursor handling comes from the
 * RecyclerViewCursorAdapter base class.
 */
package com.zalrilor.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrilor.Helpers.RecyclerViewCursorAdapter;
import com.zalrilor.Models.Notification;
import com.zalrilor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationsAdapter extends RecyclerViewCursorAdapter<NotificationsAdapter.NotificationHolder> {

    public NotificationsAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public NotificationHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification, parent, false);

        return new NotificationHolder(v);
    }

    @Override
    public void onBindViewHolder(NotificationHolder viewHolder, Cursor cursor) {
        // A new model is filled for each bind from the row the cursor currently points at.
        Notification notification = new Notification();
        notification.mapData(cursor);

        String postTime = notification.getPost_time();

        // Turns the stored 24-hour form into a 12-hour time with AM/PM, followed by day, short
        // month name and year. For example, a time of 14:07:00 shows as 02:07 PM. If parsing
        // fails, the raw string is shown unchanged.
        try {
            Date dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(postTime);
            postTime = new SimpleDateFormat("hh:mm a dd MMM, yyyy").format(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        viewHolder.titleTextView.setText(notification.getTitle());
        viewHolder.contentTextView.setText(notification.getContent());
        viewHolder.appTextView.setText(notification.getApp());
        // A bullet character and two spaces are put in front of the device name as a separator.
        viewHolder.deviceTextView.setText("\u2022  " + notification.getDevice());
        viewHolder.timeTextView.setText(postTime);
        // Holders are recycled, so visibility is reset on every bind. Otherwise a previous row's
        // hidden content or shown category would carry over.
        viewHolder.contentTextView.setVisibility(View.VISIBLE);
        viewHolder.categoryTextView.setVisibility(View.GONE);

        if (notification.getContent() == null) {
            viewHolder.contentTextView.setVisibility(View.GONE);
        }

        // Category is shown only when the row has one. Content is hidden only when it is null, so
        // empty text still takes space.
        if (notification.getCategory() != null) {
            viewHolder.categoryTextView.setText("\u2022  " + notification.getCategory());
            viewHolder.categoryTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the six text views of one list item so binding does no view lookups.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        TextView contentTextView;
        TextView appTextView;
        TextView deviceTextView;
        TextView timeTextView;
        TextView categoryTextView;

        public NotificationHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.textview_title);
            contentTextView = (TextView) itemView.findViewById(R.id.textview_content);
            appTextView = (TextView) itemView.findViewById(R.id.textview_app);
            deviceTextView = (TextView) itemView.findViewById(R.id.textview_device);
            timeTextView = (TextView) itemView.findViewById(R.id.textview_time);
            categoryTextView = (TextView) itemView.findViewById(R.id.textview_category);
        }
    }

}
