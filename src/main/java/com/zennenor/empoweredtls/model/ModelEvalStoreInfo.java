/*
 * Gson fills both fields by key. A missing locationId reads as 0, which cannot be told apart from
 * a real id of 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Store or location offered for a process evaluation.
 */
public class ModelEvalStoreInfo {

    @SerializedName("locationId")
    private int locationId;
    @SerializedName("name")
    private String name;

    public int getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }
}
