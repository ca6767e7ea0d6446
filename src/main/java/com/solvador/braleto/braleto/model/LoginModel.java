package com.solvador.braleto.braleto.model;

/** Login reply (read with Gson): result "0" on success and the session token. */
public class LoginModel {

    private String result;
    private String token;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
