/*
 * Availability request body, filled through setters only and written by Gson under the annotated
 * keys.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * The learner's availability for an ILT schedule, with a reason.
 */
public class ModelPostAvailability {

    /**
     * The server sees the annotated keys, not the field names, so the "courseID" casing and the
     * "trainingRequesStatus" spelling must stay as written even if the Java fields are renamed.
     */
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("reason")
    private String reason;
    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setTrainingRequesStatus(String trainingRequesStatus) {
        this.trainingRequesStatus = trainingRequesStatus;
    }
}
