/*
 * Bound service that hands the system a sync binder, building a new SyncAdapter on each bind.
 */
package com.zalrilor.Sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new SyncAdapter(getApplicationContext(), true).getSyncAdapterBinder();
    }
}
