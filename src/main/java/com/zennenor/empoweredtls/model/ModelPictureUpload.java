/*
 * Request body filled only through setters; Gson writes the three Strings under their annotated
 * keys, and under Gson's default settings any left null are dropped.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a profile picture upload: the Base64 image, the user id and the customer name.
 */
public class ModelPictureUpload {

    /**
     * The caller must supply the already encoded text; no encoding happens here.
     */
    @SerializedName("base64String")
    private String base64String;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("userId")
    private String userId;

    public void setBase64String(String base64String) {
        this.base64String = base64String;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
