/*
 * Shared activity base that turns failed network requests into snackbar messages or a forced
 * sign-out. onError sorts a Volley error by type or HTTP status and passes text to showMessage,
 * which draws a snackbar. For 400 and 401 it calls logout instead. logout deletes all locally
 * stored notifications, cancels periodic sync, clears preferences and restarts the app at the
 * login screen. Fragments pass their request errors here through the ErrorListener interface.
 */
package com.zalrilor.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zalrilor.Database.DBContract;
import com.zalrilor.Helpers.Preferences;
import com.zalrilor.R;
import com.zalrilor.Requests.BaseRequest;
import com.zalrilor.Sync.SyncAdapter;

public class BaseActivity extends AppCompatActivity implements BaseRequest.ErrorListener {

    public void logout() {
        getContentResolver().delete(DBContract.NotificationEntry.CONTENT_URI, null, null);
        SyncAdapter.cancelPeriodicSync(this);

        Preferences.clear();

        getContentResolver().delete(DBContract.NotificationEntry.CONTENT_URI, null, null);

        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK drops every activity in the task, so Back cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // CLEAR_TASK only takes effect together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // Finishing this activity as well keeps it from lingering after the task is restarted.
        finish();
    }

    public void showMessage(String message, boolean isError) {
        // Null or empty text is ignored, so callers may pass a message without checking it first.
        if (message == null || message.equals("")) {
            return;
        }

        View view = findViewById(R.id.coordinatorlayout);

        // Layouts without the coordinator layout id fall back to the window's root view, so a
        // snackbar can still be shown.
        if (view == null) {
            view = getWindow().getDecorView().getRootView();
        }

        // LENGTH_INDEFINITE keeps the message on screen until the Dismiss action is tapped.
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Dismiss", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        // Red action text marks errors and green marks anything else.
        snackbar.setActionTextColor(isError ? Color.RED : Color.GREEN).show();
    }

    @Override
    public void onError(VolleyError error, Object response) {
        // Connection and timeout errors are checked first. Any other error without a
        // networkResponse shows nothing.
        if (error instanceof NoConnectionError) {
            showMessage("No Connection", true);
        } else if (error instanceof TimeoutError) {
            showMessage("Timeout Error", true);
        } else if (error.networkResponse != null) {
            // Status codes other than the four listed produce no message.
            switch (error.networkResponse.statusCode) {
                case 404: {
                    showMessage("404 Not Found", true);
                    break;
                }
                case 500: {
                    showMessage("Try Again Later", true);
                    break;
                }
                case 401:
                case 400: {
                    // Logging out on the login screen would only relaunch that same screen, so
                    // there the error is left alone.
                    if (!(this instanceof LoginActivity)) {
                        logout();
                    }
                    break;
                }
            }
        }
    }
}
