/*
 * orgCode and organizationCode are separate JSON keys with separate setters, and neither is copied
 * into the other. A field that is never set stays null and is left out under Gson's defaults.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the forgot-password calls; every value is sent encrypted.
 */
public class ModelForgotPasswordRequest {

    @SerializedName("userId")
    private String userId;
    @SerializedName("orgCode")
    private String orgCode;
    @SerializedName("organizationCode")
    private String organizationCode;

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
