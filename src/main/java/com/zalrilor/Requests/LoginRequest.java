/*
 * Posts email and password to the login path and stores the returned token under the key that
 * BaseRequest reads for its Authorization header.
 */
package com.zalrilor.Requests;

import android.content.Context;

import com.android.volley.Request;
import com.zalrilor.Helpers.Preferences;
import com.zalrilor.Helpers.UriBuilder;
import com.zalrilor.Responses.LoginResponse;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest {

    public LoginRequest(Context context) {
        super(context, LoginResponse.class);
    }

    public void call(String email, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);

        send(Request.Method.POST, UriBuilder.build("login"), params);
    }

    @Override
    protected void onSuccess(Object response) {
        // Stored before the success listener runs, so code reacting to sign-in can already make
        // authorized calls.
        Preferences.put("token", ((LoginResponse) response).getToken());
    }
}
