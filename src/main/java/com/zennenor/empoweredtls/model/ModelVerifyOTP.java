/*
 * Holds an organization code, an OTP and a user id as strings under camel-case Gson keys. Because
 * the OTP is a String, leading zeros survive, so 012345 stays six characters.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelVerifyOTP<T> {

    @SerializedName("organizationCode")
    private String organizationCode;
    @SerializedName("otp")
    private String otp;
    @SerializedName("userID")
    private String userID;

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getOtp() {
        return otp;
    }

    public String getUserID() {
        return userID;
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
