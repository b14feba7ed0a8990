package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * The OTP is kept as a String, so leading zeros such as "012345" survive.
 */
public class ModelVerifyOTP<T> {

    @c_2("organizationCode")
    private String organizationCode;
    @c_2("otp")
    private String otp;
    @c_2("userID")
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
