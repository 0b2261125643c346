package com.zalrilor.Helpers;

import android.content.Context;
import android.net.Uri;

import com.zalrilor.R;

public class UriBuilder {

    private static String serverUrl;

    public static void init(Context context) {
        serverUrl = context.getString(R.string.server_url);
    }

    /**
     * Starts a URL at the given path of the server, for the caller to add its query parameters.
     */
    public static Uri.Builder build(String path) {
        return Uri.parse(serverUrl).buildUpon().appendEncodedPath(path);
    }
}
