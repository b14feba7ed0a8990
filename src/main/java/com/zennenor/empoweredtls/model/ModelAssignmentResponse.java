/*
 * A read-only response: Gson fills both fields by key and there are no setters. A missing key
 * leaves null, and the screen must handle that.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Assignment name and HTML description shown on the assignment screen.
 */
public class ModelAssignmentResponse {

    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }
}
