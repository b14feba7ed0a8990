/*
 * Read-only to-do record filled by Gson; the String fields pass through unchecked, and the dates
 * stay unparsed.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * To-do item: its title, type, status, dates and priority flag.
 */
public class ModelTODOObject {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("scheduleDate")
    private String scheduleDate;
    @SerializedName("endDate")
    private String endDate;
    /**
     * The field is named isPriority and its getter isPriority(); Gson maps it by the annotated
     * key, so the field name does not affect the JSON. A missing key reads as false.
     */
    @SerializedName("isPriority")
    private boolean isPriority;

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isPriority() {
        return isPriority;
    }
}
