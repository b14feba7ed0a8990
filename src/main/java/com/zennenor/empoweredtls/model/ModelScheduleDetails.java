/*
 * Groups a course and module, identified by int IDs and titles, with the list of ModelSchedule
 * entries that Gson builds from the scheduleDetails array. It is Serializable, so its list and
 * every ModelSchedule in it must serialize too for the whole object to be written.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelScheduleDetails implements Serializable {

    @SerializedName("courseID")
    private int courseID;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("moduleTitle")
    private String moduleTitle;
    /**
     * The list is null when the key is absent and empty when the JSON array is empty. Callers must
     * check for null before iterating.
     */
    @SerializedName("scheduleDetails")
    private List<ModelSchedule> scheduleDetails;

    public int getCourseID() {
        return courseID;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getModuleID() {
        return moduleID;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public List<ModelSchedule> getScheduleDetails() {
        return scheduleDetails;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public void setScheduleDetails(List<ModelSchedule> scheduleDetails) {
        this.scheduleDetails = scheduleDetails;
    }
}
