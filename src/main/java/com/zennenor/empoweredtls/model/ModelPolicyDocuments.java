/*
 * Read-only policy record filled by Gson; all three fields are Strings returned exactly as
 * received, so modifiedDate is not parsed and contentPath gets no base path added.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Policy document with its description, modification date and content path.
 */
public class ModelPolicyDocuments {

    @SerializedName("policyDescription")
    private String policyDescription;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @SerializedName("contentPath")
    private String contentPath;

    public String getContentPath() {
        return contentPath;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }
}
