/*
 * Adapter backed by a Cursor. The item count is the cursor's row count, or 0 with no cursor. Each
 * bind moves the cursor to the row, hands it to the subclass's cursor-based onBindViewHolder, then
 * lets the base class check for load-more.
 */
package com.zalrilor.Helpers;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerViewAdapter<VH> {

    private Cursor cursor;

    public RecyclerViewCursorAdapter(Context context, Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * The whole list redraws through notifyDataSetChanged, since the new cursor can differ
     * anywhere.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * The position overload does the cursor positioning; subclasses implement the cursor overload
     * below and receive the cursor already on the row.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        cursor.moveToPosition(position);
        onBindViewHolder(holder, cursor);
        super.onBindViewHolder(holder, position);
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, Cursor cursor);
}
