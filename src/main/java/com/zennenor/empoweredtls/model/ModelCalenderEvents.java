/*
 * Both values stay strings as received; a caller that needs the time must parse start itself.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Calendar event: its title and start date ("yyyy-MM-dd HH:mm:ss").
 */
public class ModelCalenderEvents {

    @SerializedName("start")
    private String start;
    @SerializedName("title")
    private String title;

    public String getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }
}
