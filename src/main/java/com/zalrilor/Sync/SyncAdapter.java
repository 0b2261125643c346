/*
 * Sync adapter for the provider's authority. Its sync only starts a GetNotificationsRequest, so
 * onPerformSync returns at once and the rows are stored later, when the reply arrives. The static
 * helpers register the fixed account and set up, or cancel, automatic, periodic and immediate
 * syncs for it.
 */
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

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        new GetNotificationsRequest(getContext()).call();
    }

    public static Account getAccount() {
        // Every call builds an equal Account from the same name and type, so registration and
        // cancellation refer to the same account.
        return new Account("Zalrilor", "com.zalrilor");
    }

    public static void startPeriodicSync(Context context) {
        Account account = getAccount();
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        ContentResolver.setSyncAutomatically(account, DBContract.CONTENT_AUTHORITY, true);
        // The period is in seconds: 15 * 60 = 900, one sync every fifteen minutes.
        ContentResolver.addPeriodicSync(account, DBContract.CONTENT_AUTHORITY, Bundle.EMPTY, 15 * 60);
        ContentResolver.requestSync(account, DBContract.CONTENT_AUTHORITY, Bundle.EMPTY);
    }

    public static void cancelPeriodicSync(Context context) {
        // Removes only the periodic sync whose extras match the empty bundle used when it was
        // added.
        ContentResolver.removePeriodicSync(getAccount(), DBContract.CONTENT_AUTHORITY, Bundle.EMPTY);
    }
}
