/*
 * Base for Volley HTTP calls. Subclasses call send with a method, URL and optional form
 * parameters, and Gson parses the reply body into the response class given to the constructor. A
 * successful reply reaches the subclass's onSuccess hook, then the success listener, while a
 * failure reaches only the error listener. All instances share one lazily created queue, and each
 * request carries a bearer token when Preferences holds one.
 */
package com.zalrilor.Requests;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zalrilor.Helpers.Preferences;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {

    public interface SuccessListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onError(VolleyError error, Object response);
    }

    private static RequestQueue requestQueue;

    protected Context context;
    private Class<?> responseClass;
    private SuccessListener successListener;
    private ErrorListener errorListener;

    public BaseRequest(Context context, Class<?> responseClass) {
        // Only the application context is kept, so the shared queue and provider calls made from
        // callbacks hold no activity.
        this.context = context.getApplicationContext();
        this.responseClass = responseClass;
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    protected void onSuccess(Object response) {
    }

    protected void send(int method, String url, final Map<String, String> params) {
        if (requestQueue == null) {
            // Created on the first send of any subclass and reused by all later ones.
            requestQueue = Volley.newRequestQueue(context);
        }

        requestQueue.add(new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                // Running onSuccess before the listener lets subclasses store results, such as the
                // login token, before listeners react to them.
                Object response = new Gson().fromJson(body, responseClass);
                onSuccess(response);

                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null) {
                    // The error path never parses a body, so listeners always receive null as the
                    // response.
                    errorListener.onError(error, null);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as a form-encoded body for methods with one, such as POST;
                // the GET requests here pass null.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                // Headers are built when Volley actually sends the request, so they use whatever
                // token Preferences holds at that moment.
                if (Preferences.has("token")) {
                    headers.put("Authorization", "Bearer " + Preferences.get("token"));
                }

                return headers;
            }
        });
    }
}
