/*
 * Holds an email, a mobile number and a string under the key urN_Number, each a plain String bound
 * by Gson through SerializedName tags.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserProfileInfo {

    /**
     * The keys emailid and mobilenumber are all lower case while the Java names are camel case,
     * and the key spelling must match the payload exactly.
     */
    @SerializedName("emailid")
    private String emailId;
    @SerializedName("mobilenumber")
    private String mobileNumber;
    @SerializedName("urN_Number")
    private String urN_Number;

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUrN_Number() {
        return urN_Number;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUrN_Number(String urN_Number) {
        this.urN_Number = urN_Number;
    }
}
