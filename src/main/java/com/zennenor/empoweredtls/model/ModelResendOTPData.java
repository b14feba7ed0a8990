package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds the data for resending an OTP tied to attendance. The annotation names mix casing
 * ("IsPresent", "CourseTitle", "MobileNumber", "EUserID" against camelCase for the rest), and each
 * must match its key exactly.
 */
public class ModelResendOTPData {
    @c_2("attendanceDate")
    private String attendanceDate;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public int getCourseId() {
        return courseId;
    }

    public boolean isPresent() {
        return isPresent;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    /**
     * Both getIsWeb/setIsWeb and isWeb/setWeb read and write the same single field, so either pair
     * sees the other's changes.
     */
    public boolean getIsWeb() {
        return isWeb;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public String geteUserID() {
        return eUserID;
    }

    public boolean isWeb() {
        return isWeb;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setIsWeb(boolean isWeb) {
        this.isWeb = isWeb;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * This setter assigns the field without "this.", which works because the parameter is named
     * present, not isPresent.
     */
    public void setPresent(boolean present) {
        isPresent = present;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setWeb(boolean web) {
        isWeb = web;
    }

    public void seteUserID(String eUserID) {
        this.eUserID = eUserID;
    }

    @c_2("courseId")
    private int courseId;
    @c_2("IsPresent")
    private boolean isPresent;
    @c_2("CourseTitle")
    private String courseTitle;
    @c_2("isWeb")
    private boolean isWeb;
    @c_2("MobileNumber")
    private String mobileNumber;
    @c_2("moduleId")
    private int moduleId;
    @c_2("scheduleId")
    private int scheduleId;
    @c_2("EUserID")
    private String eUserID;
}
