/*
 * Read-only category record filled by Gson; a missing productCategoryId reads as 0 and a missing
 * name as null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Profab product category.
 */
public class ModelProfrabCategories {

    @SerializedName("productCategoryId")
    private int productCategoryId;
    @SerializedName("productCategoryName")
    private String productCategoryName;

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }
}
