/*
 * Routes the app launch. Without notification-listener access the user is sent to AccessActivity.
 * With access, a stored "token" leads to HomeActivity and no token leads to LoginActivity. The
 * splash always finishes itself, so Back never returns to it.
 */
package com.zalrilor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;

import com.zalrilor.Helpers.Preferences;

import java.util.Set;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Set<String> notificationListeners = NotificationManagerCompat.getEnabledListenerPackages(this);
        String packageName = getPackageName();
        Intent intent;

        // This app's own package must be among the packages granted notification-listener access.
        if (notificationListeners.contains(packageName)) {
            intent = new Intent(this, LoginActivity.class);

            if (Preferences.has("token")) {
                intent = new Intent(this, HomeActivity.class);
            }

            startActivity(intent);
            finish();
        } else {
            intent = new Intent(this, AccessActivity.class);

            startActivity(intent);
            finish();
        }
    }

}
