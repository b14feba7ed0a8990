/*
 * Wraps a single string identifier under the JSON key "ID", with a plain getter and setter.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProfileRequest<T> {

    @SerializedName("ID")
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
