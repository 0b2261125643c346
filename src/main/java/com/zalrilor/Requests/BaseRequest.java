package com.zalrilor.Requests;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalrilor.Helpers.Preferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a request through the app's one RequestQueue and parses the JSON body, on success or
 * failure, into the response class that the subclass names.
 */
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
        this.context = context.getApplicationContext();
        this.responseClass = responseClass;
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Acts on a parsed response before the success listener hears of it.
     */
    protected void onSuccess(Object response) {
    }

    protected void send(int method, String url, final Map<String, String> params) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        requestQueue.add(new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                Object response = new Gson().fromJson(body, responseClass);
                onSuccess(response);

                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Object response = null;

                if (error.networkResponse != null && error.networkResponse.data != null) {
                    try {
                        response = new Gson().fromJson(new String(error.networkResponse.data), responseClass);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                if (errorListener != null) {
                    errorListener.onError(error, response);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                if (Preferences.has("token")) {
                    headers.put("Authorization", "Bearer " + Preferences.get("token"));
                }

                return headers;
            }
        });
    }
}
