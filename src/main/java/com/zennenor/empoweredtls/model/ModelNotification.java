/*
 * Gson-filled notification with read-only getters. type is a plain String, so any value the server
 * sends passes through unchecked.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Notification item with its message, type ("Course"/"Quiz"/"Survey") and read flag.
 */
public class ModelNotification {

    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    /**
     * A primitive, so a missing key reads as false.
     */
    @SerializedName("isRead")
    private boolean isRead;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public boolean isRead() {
        return isRead;
    }
}
