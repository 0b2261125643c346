/*
 * Gson target for a login reply, exposing only its token field.
 */
package com.zalrilor.Responses;

public class LoginResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
