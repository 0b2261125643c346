/*
 * Initializes the Preferences and UriBuilder helpers with the application context when the process
 * starts, before any activity uses them.
 */
package com.zalrilor;

import android.app.Application;

import com.zalrilor.Helpers.Preferences;
import com.zalrilor.Helpers.UriBuilder;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Preferences.init(getApplicationContext());
        UriBuilder.init(getApplicationContext());
    }
}
