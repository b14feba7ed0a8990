/*
 * A body that is only written, filled through setters. All four ids are ints, so any that are
 * never set are sent as 0 rather than left out. userId is numeric here, unlike the string user ids
 * in other request bodies.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming an ILT schedule, course, module and user.
 */
public class ModelILTInfo {

    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("userId")
    private int userId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
