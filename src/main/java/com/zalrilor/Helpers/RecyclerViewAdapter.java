/*
 * Base adapter that adds load-more. Binding the last item calls the listener once, then stays
 * silent until the caller clears the flag with setLoading(false). Subclasses must call
 * super.onBindViewHolder for this check to run.
 */
package com.zalrilor.Helpers;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // With 10 items, binding position 9 fires onLoadMore only when it is enabled, nothing is
        // loading and a listener is set; setting loading first blocks repeats.
        if (position == getItemCount() - 1 && loadMoreEnabled && !loading && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}
