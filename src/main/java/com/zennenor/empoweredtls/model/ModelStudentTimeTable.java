/*
 * Read-only time-table slot filled by Gson; every field is a String with a getter, and nothing
 * here parses times or days.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Time-table slot: subject, class, teacher, room, day, start and end, and status.
 */
public class ModelStudentTimeTable {

    @SerializedName("title")
    private String title;
    @SerializedName("subject")
    private String subject;
    @SerializedName("className")
    private String className;
    @SerializedName("teacherName")
    private String teacherName;
    @SerializedName("roomNumber")
    private String roomNumber;
    /**
     * day is kept as sent, not mapped to any weekday constant.
     */
    @SerializedName("day")
    private String day;
    /**
     * start/end and startTime/endTime come from separate JSON keys and are kept side by side; the
     * class neither converts one pair into the other nor checks that they agree.
     */
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * A plain String passed through unchecked; an absent key leaves any field here null.
     */
    @SerializedName("status")
    private String status;

    public String getClassName() {
        return className;
    }

    public String getDay() {
        return day;
    }

    public String getEnd() {
        return end;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getStart() {
        return start;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTitle() {
        return title;
    }
}
