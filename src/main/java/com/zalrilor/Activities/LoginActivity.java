package com.zalrilor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.zalrilor.R;
import com.zalrilor.Requests.BaseRequest;
import com.zalrilor.Requests.LoginRequest;
import com.zalrilor.Sync.SyncAdapter;

public class LoginActivity extends BaseActivity implements BaseRequest.SuccessListener {

    private EditText emailEditText;
    private EditText passwordEditText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailEditText = (EditText) findViewById(R.id.edittext_email);
        passwordEditText = (EditText) findViewById(R.id.edittext_password);
        Button loginButton = (Button) findViewById(R.id.button_login);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRequest loginRequest = new LoginRequest(LoginActivity.this);
                loginRequest.setSuccessListener(LoginActivity.this);
                loginRequest.setErrorListener(LoginActivity.this);
                loginRequest.call(emailEditText.getText().toString(), passwordEditText.getText().toString());
            }
        });
    }

    /**
     * LoginRequest has stored the token.
     */
    @Override
    public void onResponse(Object response) {
        SyncAdapter.startPeriodicSync(this);

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * A rejected sign-in leaves the user here with a message; BaseActivity shows the rest.
     */
    @Override
    public void onError(VolleyError error, Object response) {
        int statusCode = error.networkResponse == null ? 0 : error.networkResponse.statusCode;

        if (statusCode == 400 || statusCode == 401) {
            showMessage("Wrong email or password", true);
        } else {
            super.onError(error, response);
        }
    }
}
