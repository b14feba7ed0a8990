/*
 * Gson-filled holder of one image path, returned as received with no base path added.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Image of a Profab product.
 */
public class ModelProfabImages {

    @SerializedName("imagePath")
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
