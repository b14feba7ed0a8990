/*
 * Gson fills both fields by key. The date stays the server's string and is not parsed here, so any
 * formatting or comparison is left to the caller.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One day of an ILT schedule's attendance calendar: its date and status ("NA" is a normal day).
 */
public class ModelAttendanceCalender {

    @SerializedName("attendanceDate")
    private String attendanceDate;
    @SerializedName("attendanceStatus")
    private String attendanceStatus;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }
}
