/*
 * Gson maps the JSON "message" field onto a single readable string.
 */
package com.zennenor.empoweredtls.dialog;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
