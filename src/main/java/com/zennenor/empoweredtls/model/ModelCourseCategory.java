/*
 * Built by Gson from a response or directly through the constructor, so an entry such as the id-0
 * catch-all can be added locally. code is stored and written out, but there is no getter for it
 * here.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Course category with its name and image path. An id of 0 stands for "All Categories".
 */
public class ModelCourseCategory {

    @SerializedName("id")
    private int id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("imagePath")
    private String imagePath;

    public ModelCourseCategory(int id, String code, String name, String imagePath) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.imagePath = imagePath;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }
}
