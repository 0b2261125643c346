package com.zalrilor.Sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.zalrilor.Database.DBContract;
import com.zalrilor.Requests.GetNotificationsRequest;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public static final String ACCOUNT_TYPE = "com.zalrilor";
    private static final long SYNC_INTERVAL_SECONDS = 15 * 60;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    /**
     * The request stores the newest page through the provider, which the list follows.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        new GetNotificationsRequest(getContext()).call();
    }

    public static Account getAccount() {
        return new Account("Zalrilor", ACCOUNT_TYPE);
    }

    /**
     * Adds the app's account, turns its sync on, adds the periodic sync and asks for one now.
     */
    public static void startPeriodicSync(Context context) {
        Account account = getAccount();
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        ContentResolver.setSyncAutomatically(account, DBContract.CONTENT_AUTHORITY, true);
        ContentResolver.addPeriodicSync(account, DBContract.CONTENT_AUTHORITY, Bundle.EMPTY, SYNC_INTERVAL_SECONDS);

        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, DBContract.CONTENT_AUTHORITY, extras);
    }

    public static void cancelPeriodicSync(Context context) {
        ContentResolver.removePeriodicSync(getAccount(), DBContract.CONTENT_AUTHORITY, Bundle.EMPTY);
    }
}
