/*
 * Read-only prerequisite record filled by Gson; courseStatus is a plain String passed through
 * unchecked, and an absent key leaves either field null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a course's prerequisite course, with that course's name.
 */
public class ModelPreReqStatus {

    @SerializedName("courseName")
    private String courseName;
    @SerializedName("courseStatus")
    private String courseStatus;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseStatus() {
        return courseStatus;
    }
}
