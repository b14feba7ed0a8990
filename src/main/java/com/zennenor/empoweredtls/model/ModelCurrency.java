/*
 * name is the only field; Gson leaves it null when an entry lacks the key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One currency entry of the bundled currency list.
 */
public class ModelCurrency {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
