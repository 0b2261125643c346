/*
 * Robolectric tests that run the app against a local HTTP server process. They cover the splash
 * routing, the access screen, sign-in and logout, syncing into the list, error messages and the
 * provider's replace rules. Helpers set the listener setting, read which activity was started,
 * sync through the service binder, poll while idling the main looper and read visible text.
 */
package com.zalrilor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.zalrilor.Activities.*;
import com.zalrilor.Helpers.Preferences;
import com.zalrilor.Requests.LoginRequest;
import com.zalrilor.Sync.SyncAdapter;
import com.zalrilor.Sync.SyncService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBinder;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.content.ContentResolver.getPeriodicSyncs;
import static android.provider.Settings.Secure.putString;
import static com.zalrilor.Database.DBContract.CONTENT_AUTHORITY;
import static com.zalrilor.Database.DBContract.NotificationEntry.CONTENT_URI;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

// The stand-in server pages stubs/data.json's 3 notifications by 2.
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Flattened component name of this app's listener, the form that the
     * enabled_notification_listeners setting holds and getEnabledListenerPackages parses.
     */
    private static final String LISTENER = "com.zalrilor/.Services.NotificationListener";
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server receives the data file, port 8089 and 2 as arguments; the one-second sleep
        // gives it time to start listening before the first request.
        server = new ProcessBuilder("python3", "stubs/server.py", "stubs/data.json", "8089", "2").inheritIO().start();
        Thread.sleep(1000);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void splashRoutesByAccessAndToken() {
        // Each step adds one condition: no enabled listener leads to AccessActivity, a listener
        // without a token to LoginActivity, and a stored token to HomeActivity.
        setAccess("");
        assertEquals(AccessActivity.class.getName(), started(setupActivity(SplashActivity.class)));
        setAccess(LISTENER);
        assertEquals(LoginActivity.class.getName(), started(setupActivity(SplashActivity.class)));
        Preferences.put("token", "stored");
        assertEquals(HomeActivity.class.getName(), started(setupActivity(SplashActivity.class)));
    }

    @Test
    public void accessOpensTheSettingsAndGoesOnOnceGranted() {
        ActivityController<AccessActivity> access = buildActivity(AccessActivity.class).setup();
        access.get().findViewById(R.id.button_access).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(access.get()).getNextStartedActivity().getAction());
        setAccess(LISTENER);
        // Pausing and resuming reruns onResume as a return from settings would, and the granted
        // access now leads to SplashActivity.
        assertEquals(SplashActivity.class.getName(), started(access.pause().resume().get()));
    }

    /**
     * The README's start: the launcher, sign-in (first rejected), then logout.
     */
    @Test
    public void startSignInThenLogout() throws Exception {
        setAccess(LISTENER);
        Intent toLogin = shadowOf(setupActivity(SplashActivity.class)).getNextStartedActivity();
        final LoginActivity login = buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TextView) login.findViewById(R.id.edittext_email)).setText("ada@example.com");
        // Only the email is filled in, so this attempt sends an empty password, and the server's
        // rejection must show the credentials message.
        login.findViewById(R.id.button_login).performClick();
        waitFor(new Callable<Boolean>() { public Boolean call() { return message(login) != null; } });
        assertEquals("Wrong email or password", message(login));
        ((TextView) login.findViewById(R.id.edittext_password)).setText("secret1");
        login.findViewById(R.id.button_login).performClick();
        waitFor(new Callable<Boolean>() { public Boolean call() { return login.isFinishing(); } });
        assertEquals(1, getPeriodicSyncs(SyncAdapter.getAccount(), CONTENT_AUTHORITY).size());
        assertEquals(HomeActivity.class.getName(), started(login));

        sync();
        HomeActivity home = setupActivity(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_logout);
        // Neither count can be negative, so a sum of 0 means logout removed every stored row and
        // the periodic sync.
        assertEquals(0, count() + getPeriodicSyncs(SyncAdapter.getAccount(), CONTENT_AUTHORITY).size());
        assertNull(Preferences.get("token"));
        assertEquals(LoginActivity.class.getName(), started(home));
    }

    @Test
    public void syncFillsTheListNewestFirstAndItsEndLoadsTheOlderPage() throws Exception {
        Activity home = setupActivity(HomeActivity.class);
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerview_notifications);
        // The list is expected to be hidden while the store is empty; sync then stores the newest
        // page of two.
        waitFor(new Callable<Boolean>() { public Boolean call() { return !list.isShown(); } });
        sync();
        waitFor(new Callable<Boolean>() { public Boolean call() { return list.getChildCount() > 1; } });
        assertEquals("02:07 PM 02 Dec, 2026", text(list, 0, R.id.textview_time));
        // text returns null for a hidden view, so the first row shows a category but no content,
        // and the second row the reverse.
        assertEquals("\u2022  news", text(list, 0, R.id.textview_category));
        assertNull(text(list, 0, R.id.textview_content));
        assertEquals("On my way", text(list, 1, R.id.textview_content));
        assertNull(text(list, 1, R.id.textview_category));
        // A third row can only come from the older page, fetched once binding reached the list's
        // last item.
        waitFor(new Callable<Boolean>() { public Boolean call() { return count() == 3; } });
    }

    @Test
    public void errorsShowTheirMessageAndA401LogsOut() throws Exception {
        // NoConnectionError has no network response, while the other two carry statuses 404 and
        // 500; each expected message sits at the same index.
        VolleyError[] errors = {new NoConnectionError(), new VolleyError(new NetworkResponse(404, null, null, false)),
                new VolleyError(new NetworkResponse(500, null, null, false))};
        String[] messages = {"No Connection", "404 Not Found", "Try Again Later"};
        HomeActivity home = setupActivity(HomeActivity.class);
        for (int i = 0; i < errors.length; i++) {
            home.onError(errors[i], null);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            assertEquals(messages[i], message(home));
        }

        sync();
        // A token the server never issued makes the new HomeActivity's request fail with 401, and
        // the test expects it to finish and start LoginActivity with FLAG_ACTIVITY_CLEAR_TASK.
        Preferences.put("token", "not issued");
        final HomeActivity signedOut = setupActivity(HomeActivity.class);
        waitFor(new Callable<Boolean>() { public Boolean call() { return signedOut.isFinishing(); } });
        assertTrue((shadowOf(signedOut).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(LoginActivity.class.getName(), started(signedOut));
    }

    @Test
    public void storeReplacesRowsBySyncIdAndByNotificationIdWithPackage() {
        ContentResolver resolver = getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        // Every listed column gets "1", so rows differ only where the later puts change them.
        for (String column : new String[]{"sync_id", "notification_id", "package", "app", "device", "post_time", "title"}) {
            values.put(column, "1");
        }
        resolver.insert(CONTENT_URI, values);
        // The second row shares sync_id 1 with the first, and the third shares notification_id 2
        // and package 1 with the second, so one remaining row shows that both keys replace.
        values.put("notification_id", "2");
        resolver.insert(CONTENT_URI, values);
        values.put("sync_id", "2");
        resolver.insert(CONTENT_URI, values);
        assertEquals(1, count());
    }

    private void setAccess(String listeners) {
        putString(getApplication().getContentResolver(), "enabled_notification_listeners", listeners);
    }

    private String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each started intent can be read
        // only once.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Signs in, then syncs through SyncService's binder as the system does: the newest page is stored.
     */
    private void sync() throws Exception {
        new LoginRequest(getApplication()).call("ada@example.com", "secret1");
        waitFor(new Callable<Boolean>() { public Boolean call() { return Preferences.has("token"); } });
        // Makes the binder report the system uid as the caller before startSync is called on the
        // bound adapter.
        ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(setupService(SyncService.class).onBind(null)).startSync(null, CONTENT_AUTHORITY, SyncAdapter.getAccount(), new Bundle());
        // Waiting for two rows covers the delay, since onPerformSync returns before the reply is
        // stored.
        waitFor(new Callable<Boolean>() { public Boolean call() { return count() >= 2; } });
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 polls 50 ms apart, about ten seconds; idling the main looper each round runs
        // Volley callbacks, which are delivered there.
        for (int i = 0; !condition.call(); i++) {
            assertTrue("timed out", i < 200);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private int count() {
        return getApplication().getContentResolver().query(CONTENT_URI, null, null, null, null).getCount();
    }

    private String text(RecyclerView list, int row, int textViewId) {
        TextView textView = (TextView) list.getChildAt(row).findViewById(textViewId);
        return textView.isShown() ? textView.getText().toString() : null;
    }

    private String message(Activity activity) {
        TextView snackbarText = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        // Reads the support library snackbar's text view; null means no message is shown.
        return snackbarText == null ? null : snackbarText.getText().toString();
    }
}
