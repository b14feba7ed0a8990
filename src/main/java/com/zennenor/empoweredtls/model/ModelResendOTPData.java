/*
 * Holds the fields Gson maps for one attendance entry: attendance date, course, module and
 * schedule IDs, a presence flag, a web flag, a mobile number, a course title and a user ID. Key
 * case differs between fields, so each annotation must keep its exact capitalization.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelResendOTPData {
    @SerializedName("attendanceDate")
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
     * getIsWeb and isWeb both return the same isWeb field, so either can be used.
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

    /**
     * setIsWeb and setWeb both write the same field, and whichever runs last wins.
     */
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
     * The presence flag maps from the capitalized key IsPresent. A JSON key of isPresent would
     * leave this flag false.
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

    @SerializedName("courseId")
    private int courseId;
    /**
     * Gson key matching is case-sensitive, so IsPresent, CourseTitle, MobileNumber and EUserID
     * must arrive with exactly this capitalization.
     */
    @SerializedName("IsPresent")
    private boolean isPresent;
    @SerializedName("CourseTitle")
    private String courseTitle;
    @SerializedName("isWeb")
    private boolean isWeb;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("scheduleId")
    private int scheduleId;
    @SerializedName("EUserID")
    private String eUserID;
}
