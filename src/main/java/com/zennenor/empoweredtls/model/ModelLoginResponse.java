package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Login response fields. Their names keep underscores that match their c_2 strings.
 */
public class ModelLoginResponse<T> {

    @c_2("access_token")
    private String access_token;
    @c_2("token_type")
    private String token_type;
    @c_2("expires_in")
    private long expires_in;
    @c_2("resource")
    private String resource;
    /**
     * statusCode, expires_in, message and description are primitives and read 0 when unset.
     */
    @c_2("statusCode")
    private int statusCode;
    /**
     * message and description are ints, not strings, in both the fields and their accessors.
     */
    @c_2("message")
    private int message;
    @c_2("description")
    private int description;

    public String getAccess_token() {
        return access_token;
    }

    public int getDescription() {
        return description;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public int getMessage() {
        return message;
    }

    public String getResource() {
        return resource;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
