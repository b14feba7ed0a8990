/*
 * Read-only evaluation header made of an id, title, objective and creator, bound to its JSON keys
 * through @SerializedName.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * There are no setters or constructor arguments, so these private fields can only be filled by
 * reflection.
 */
public class ModelProcessEvalHeader {
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("id")
    private int id;
    @SerializedName("objective")
    private String objective;
    @SerializedName("title")
    private String title;

    public String getCreatedBy() {
        return createdBy;
    }

    public int getId() {
        return id;
    }

    public String getObjective() {
        return objective;
    }

    public String getTitle() {
        return title;
    }
}
