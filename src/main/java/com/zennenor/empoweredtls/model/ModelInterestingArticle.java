/*
 * Gson fills both fields by key; a missing id reads as 0 and a missing category as null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Interesting-article category.
 */
public class ModelInterestingArticle {

    @SerializedName("id")
    private int id;
    @SerializedName("category")
    private String category;

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }
}
