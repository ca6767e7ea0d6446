package com.solvador.braleto.braleto.model;

/** Login reply (read with Gson): the session token. */
public class LoginModel {

    private String token;

    public String getToken() {
        return token;
    }
}
