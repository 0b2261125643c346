/*
 * Gates the app on notification access. A button opens the system's notification listener
 * settings, and every time the screen resumes it checks whether this package is now an enabled
 * listener. Once it is, the screen moves on to SplashActivity and closes itself.
 */
package com.zalrilor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalrilor.R;

public class AccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access);

        findViewById(R.id.button_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because this check sits in onResume, it runs on first display and again on return from
        // the settings screen, so granting access there is enough to continue.
        if (NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
