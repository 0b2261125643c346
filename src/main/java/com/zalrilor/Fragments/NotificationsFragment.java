/*
 * Lists locally stored notifications, newest first, and asks the server for older pages. A
 * CursorLoader on the notifications URI feeds the adapter, and the list's rows come only from that
 * loader. When the adapter calls onLoadMore, a GetNotificationsRequest fetches older items. Its
 * success or error callback only clears the adapter's loading flag, and an empty page stops
 * further paging. onDestroyView detaches the callbacks so a late response does not touch views
 * that are gone.
 */
package com.zalrilor.Fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.zalrilor.Activities.BaseActivity;
import com.zalrilor.Adapters.NotificationsAdapter;
import com.zalrilor.Database.DBContract;
import com.zalrilor.Helpers.RecyclerViewAdapter;
import com.zalrilor.R;
import com.zalrilor.Requests.BaseRequest;
import com.zalrilor.Requests.GetNotificationsRequest;
import com.zalrilor.Responses.GetNotificationsResponse;

public class NotificationsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        RecyclerViewAdapter.OnLoadMoreListener, BaseRequest.SuccessListener, BaseRequest.ErrorListener {

    /**
     * Identifies this loader in the activity's LoaderManager. initLoader with the same id reuses
     * an existing loader and its last result.
     */
    private final int NOTIFICATIONS_LOADER = 1;

    private RecyclerView notificationsRecyclerView;
    private RecyclerView.LayoutManager notificationsLayoutManager;
    private NotificationsAdapter notificationsAdapter;
    private GetNotificationsRequest notificationsRequest;
    private LinearLayout placeholderLinearLayout;

    public NotificationsFragment() {
        // Required empty public constructor
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notifications, container, false);

        notificationsRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_notifications);
        notificationsLayoutManager = new LinearLayoutManager(getActivity());
        notificationsRecyclerView.setLayoutManager(notificationsLayoutManager);

        // The adapter starts without a cursor; onLoadFinished supplies one.
        notificationsAdapter = new NotificationsAdapter(getActivity(), null);
        notificationsAdapter.setOnLoadMoreListener(this);
        notificationsAdapter.setLoadMoreEnabled(true);
        notificationsRecyclerView.setAdapter(notificationsAdapter);

        placeholderLinearLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout_placeholder);

        return rootView;
    }

    @Override
    public void onLoadMore() {
        // Each page gets a new request. Only the latest is kept, so onDestroyView can detach it.
        notificationsRequest = new GetNotificationsRequest(getActivity());
        notificationsRequest.setSuccessListener(this);
        notificationsRequest.setErrorListener(this);
        notificationsRequest.callOlder();
    }

    @Override
    public void onResponse(Object response) {
        GetNotificationsResponse notificationsResponse = (GetNotificationsResponse) response;

        // An empty page means there is nothing older, so load-more is turned off and no further
        // requests are made.
        if (notificationsResponse.getData().size() == 0) {
            notificationsAdapter.setLoadMoreEnabled(false);
        }

        // Clearing the loading flag lets the adapter trigger the next page.
        notificationsAdapter.setLoading(false);
    }

    @Override
    public void onError(VolleyError error, Object response) {
        ((BaseActivity) getActivity()).onError(error, response);

        // Loading is cleared on failure too, so scrolling can retry the page.
        notificationsAdapter.setLoading(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This uses the activity's loader manager rather than the fragment's, so the loader is
        // tied to the activity.
        getActivity().getSupportLoaderManager().initLoader(NOTIFICATIONS_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Sorting post_time as text gives newest first because the stored form, year first and
        // zero-padded, sorts in time order.
        return new CursorLoader(getActivity(), DBContract.NotificationEntry.CONTENT_URI, null, null, null, "post_time DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The list is shown by default. A null or empty cursor switches to the placeholder.
        placeholderLinearLayout.setVisibility(View.GONE);
        notificationsRecyclerView.setVisibility(View.VISIBLE);

        if (data == null || data.getCount() == 0) {
            placeholderLinearLayout.setVisibility(View.VISIBLE);
            notificationsRecyclerView.setVisibility(View.GONE);
        }

        notificationsAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor so it stops reading one the loader is about to release.
        notificationsAdapter.swapCursor(null);
    }

    @Override
    public void onDestroyView() {
        // This is null until the first page has been requested.
        if (notificationsRequest != null) {
            notificationsRequest.setSuccessListener(null);
            notificationsRequest.setErrorListener(null);
        }

        super.onDestroyView();
    }
}
