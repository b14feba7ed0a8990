/*
 * Holds one schedule entry that Gson fills from JSON: start and end dates, place, venue and
 * schedule code as strings, plus start and end times parsed into nested ModelStartTimeDetails and
 * ModelEndTimeDetails objects. It implements Serializable so an instance can be passed through
 * Java serialization. That works only while both nested time types are also serializable.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field. A non-null time field whose class does not
 * implement Serializable makes writing this object throw NotSerializableException.
 */
public class ModelSchedule<T> implements Serializable {

    @SerializedName("endDate")
    private String endDate;
    @SerializedName("place")
    private String place;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    /**
     * The JSON key endTime fills a nested ModelEndTimeDetails object rather than a string. The
     * JSON must carry an object there, or Gson fails to parse it.
     */
    @SerializedName("endTime")
    private ModelEndTimeDetails scheduleEndTimeDetails;
    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("startDate")
    private String startDate;
    /**
     * The startTime key likewise becomes a nested ModelStartTimeDetails object. It is null when
     * the key is absent.
     */
    @SerializedName("startTime")
    private ModelStartTimeDetails scheduleStartTimeDetails;
    @SerializedName("venue")
    private String venue;

    public String getEndDate() {
        return endDate;
    }

    public String getPlace() {
        return place;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public ModelEndTimeDetails getScheduleEndTimeDetails() {
        return scheduleEndTimeDetails;
    }

    /**
     * Returns 0 when scheduleID was missing or null, because the field is a primitive int.
     */
    public int getScheduleID() {
        return scheduleID;
    }

    public ModelStartTimeDetails getScheduleStartTimeDetails() {
        return scheduleStartTimeDetails;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVenue() {
        return venue;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setScheduleEndTimeDetails(ModelEndTimeDetails scheduleEndTimeDetails) {
        this.scheduleEndTimeDetails = scheduleEndTimeDetails;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setScheduleStartTimeDetails(ModelStartTimeDetails scheduleStartTimeDetails) {
        this.scheduleStartTimeDetails = scheduleStartTimeDetails;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }
}
