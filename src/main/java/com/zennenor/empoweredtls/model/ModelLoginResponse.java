/*
 * Data holder that Gson fills from a login reply through the SerializedName keys. Each getter
 * returns its field unchanged and each setter overwrites it, with no checks on the token or expiry
 * values.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login response fields. Their names keep underscores that match their SerializedName strings.
 */
public class ModelLoginResponse<T> {

    /**
     * access_token and token_type are stored as received and stay null when missing; nothing here
     * combines them.
     */
    @SerializedName("access_token")
    private String access_token;
    @SerializedName("token_type")
    private String token_type;
    /**
     * expires_in is a long, so it can hold values beyond the int range. It stays 0 if the key is
     * absent, as do statusCode, message and description.
     */
    @SerializedName("expires_in")
    private long expires_in;
    @SerializedName("resource")
    private String resource;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("message")
    private int message;
    @SerializedName("description")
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
