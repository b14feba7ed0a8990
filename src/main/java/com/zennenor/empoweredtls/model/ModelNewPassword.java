/*
 * Holds the six string values of a password reset request, each mapped by Gson to the JSON key in
 * its SerializedName annotation. It has no constructor and no checks, so every field stays null
 * until it is set or filled from JSON, and nothing here compares newPassword against
 * confirmPassword.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelNewPassword<T> {

    @SerializedName("confirmPassword")
    private String confirmPassword;

    @SerializedName("dob")
    private String dob;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("organizationCode")
    private String organizationCode;

    /**
     * Stored as a String like the other fields, so any leading zeros in a numeric code are kept
     * exactly as sent.
     */
    @SerializedName("otp")
    private String otp;

    @SerializedName("userID")
    private String userID;


    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getDob() {
        return dob;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getOtp() {
        return otp;
    }

    public String getUserID() {
        return userID;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
