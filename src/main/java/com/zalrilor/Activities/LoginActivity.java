/*
 * Sign-in screen. Each click on the login button sends the typed email and password through a new
 * LoginRequest, with this activity as both listeners. On success it starts periodic syncing and
 * replaces itself with HomeActivity. On failure it shows a credentials message for status 400 or
 * 401 and hands every other error to the inherited handler.
 */
package com.zalrilor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.zalrilor.R;
import com.zalrilor.Requests.BaseRequest;
import com.zalrilor.Requests.LoginRequest;
import com.zalrilor.Sync.SyncAdapter;

public class LoginActivity extends BaseActivity implements BaseRequest.SuccessListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        final EditText emailEditText = (EditText) findViewById(R.id.edittext_email);
        final EditText passwordEditText = (EditText) findViewById(R.id.edittext_password);

        findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh request per click reads the fields as they are at that moment, so a
                // second attempt sends the corrected values.
                LoginRequest loginRequest = new LoginRequest(LoginActivity.this);
                loginRequest.setSuccessListener(LoginActivity.this);
                loginRequest.setErrorListener(LoginActivity.this);
                loginRequest.call(emailEditText.getText().toString(), passwordEditText.getText().toString());
            }
        });
    }

    @Override
    public void onResponse(Object response) {
        // LoginRequest.onSuccess runs before this callback, so the token is already stored when
        // the sync started here sends its Authorization header.
        SyncAdapter.startPeriodicSync(this);

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onError(VolleyError error, Object response) {
        // An error without a network response, such as a lost connection, has no status and maps
        // to 0, which falls through to the inherited handler, as does 500.
        int statusCode = error.networkResponse == null ? 0 : error.networkResponse.statusCode;

        if (statusCode == 400 || statusCode == 401) {
            showMessage("Wrong email or password", true);
        } else {
            super.onError(error, response);
        }
    }
}
