/*
 * Attendance request body filled through setters only. Gson writes every field under its annotated
 * key, and with default settings a null String such as an unset otp or mobileNumber is left out.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One attendance record of an ILT schedule, sent as a request body.
 */
public class ModelPostAttendance {

    /**
     * The int ids are primitives, so any not set go out as 0, not absent.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("scheduleId")
    private int scheduleId;
    /**
     * userId is a String here, unlike the int course, module and schedule ids.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("otp")
    private String otp;
    /**
     * present and web are independent flags, both false unless set; the class does not tie either
     * of them to attendanceStatus.
     */
    @SerializedName("present")
    private boolean present;
    @SerializedName("web")
    private boolean web;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("attendanceStatus")
    private String attendanceStatus;
    /**
     * Sent as whatever string the caller sets; no date format is applied here.
     */
    @SerializedName("attendanceDate")
    private String attendanceDate;

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }
}
