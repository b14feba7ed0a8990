/*
 * Gson fills both fields for each suggestion; a missing id reads as 0 and a missing title as null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Job role suggestion of the job-role search.
 */
public class ModelJobRoleType {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
