/*
 * Filled through setters and written by Gson under the three keys. The class does no encryption
 * itself; each field keeps the exact string given to its setter. A setter that is never called
 * leaves null, which Gson leaves out by default.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a password change; every value is sent encrypted.
 */
public class ModelChangePassword {

    @SerializedName("currentPassword")
    private String currentPassword;
    @SerializedName("newPassword")
    private String newPassword;
    @SerializedName("repeatPassword")
    private String repeatPassword;

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }
}
