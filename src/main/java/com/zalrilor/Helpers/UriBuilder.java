/*
 * Builds request URLs by appending a path to the server_url string read once in init; no separator
 * is inserted between them.
 */
package com.zalrilor.Helpers;

import android.content.Context;

import com.zalrilor.R;

public class UriBuilder {

    private static String serverUrl;

    public static void init(Context context) {
        serverUrl = context.getString(R.string.server_url);
    }

    public static String build(String path) {
        return serverUrl + path;
    }
}
