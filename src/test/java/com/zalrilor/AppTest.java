package com.zalrilor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.zalrilor.Activities.AccessActivity;
import com.zalrilor.Activities.HomeActivity;
import com.zalrilor.Activities.LoginActivity;
import com.zalrilor.Activities.SplashActivity;
import com.zalrilor.Database.DBContract;
import com.zalrilor.Database.DBContract.NotificationEntry;
import com.zalrilor.Helpers.Preferences;
import com.zalrilor.Helpers.RecyclerViewAdapter;
import com.zalrilor.Requests.LoginRequest;
import com.zalrilor.Sync.SyncAdapter;
import com.zalrilor.Sync.SyncService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs, run from their start against the stand-in server in stubs/, which pages by 2.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static Process server;
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/server.py", "stubs/data.json", "8089", "2").inheritIO().start();
        for (int i = 0; ; i++) {
            try {
                new Socket("localhost", 8089).close();
                return;
            } catch (Exception e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void splashRoutesByAccessAndToken() {
        assertEquals(AccessActivity.class.getName(), started(Robolectric.setupActivity(SplashActivity.class)));
        grantAccess();
        assertEquals(LoginActivity.class.getName(), started(Robolectric.setupActivity(SplashActivity.class)));
        Preferences.put("token", "stored");
        assertEquals(HomeActivity.class.getName(), started(Robolectric.setupActivity(SplashActivity.class)));
    }

    private void grantAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "com.zalrilor/com.zalrilor.Services.NotificationListener");
    }

    /**
     * The class of the activity that the finishing one started.
     */
    private String started(Activity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
