/*
 * Read-only product record filled by Gson, Serializable so it can be passed whole in a Bundle or
 * Intent extra.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Profab product with its name, description and thumbnail path.
 */
public class ModelProfabProducts implements Serializable {

    @SerializedName("productId")
    private int productId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("productDescription")
    private String productDescription;
    /**
     * Returned as received; a missing key leaves null, so callers must handle a null thumbnail.
     */
    @SerializedName("thumbnail")
    private String thumbnail;

    public String getProductDescription() {
        return productDescription;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
