/*
 * Carries the same schedule keys as ModelRequestScheduleDetails, mapped by Gson into private
 * fields through @SerializedName. The getters and setters pass values through unchanged. IDs are
 * primitive ints that default to 0, while dates, times, seat capacity and status remain raw
 * strings for callers to interpret. No state is shared and no call order is required.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * The accessors come before most field declarations. Java resolves fields across the whole class
 * body, so this layout compiles and behaves like fields-first.
 */
public class ModelRequestScheduleDetailsForRegistered<T> {

    /**
     * This is the only field declared above the accessors. Gson maps each field by its key, not by
     * its position in the class.
     */
    @SerializedName("academyAgencyID")
    private int academyAgencyID;

    /**
     * Returns 0 when academyAgencyID was missing or null in the JSON, so 0 cannot be told apart
     * from a real ID of 0 here.
     */
    public int getAcademyAgencyID() {
        return academyAgencyID;
    }

    public String getAcademyAgencyName() {
        return academyAgencyName;
    }

    public int getAcademyTrainerID() {
        return academyTrainerID;
    }

    public String getAcademyTrainerName() {
        return academyTrainerName;
    }

    public String getAgencyTrainerName() {
        return agencyTrainerName;
    }

    public String getCity() {
        return city;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public int getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * id and scheduleID come from different keys and are read separately. One never falls back to
     * the other.
     */
    public int getId() {
        return id;
    }

    public int getPlaceID() {
        return placeID;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceType() {
        return placeType;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    /**
     * Returns the capacity as text. A numeric comparison must parse it and must guard against null
     * or a non-numeric value.
     */
    public String getSeatCapacity() {
        return seatCapacity;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTrainerDescription() {
        return trainerDescription;
    }

    public String getTrainerType() {
        return trainerType;
    }

    public String getTrainingRequesStatus() {
        return trainingRequesStatus;
    }

    /**
     * Setters store the argument as given, with no range, null or format checks.
     */
    public void setAcademyAgencyID(int academyAgencyID) {
        this.academyAgencyID = academyAgencyID;
    }

    public void setAcademyAgencyName(String academyAgencyName) {
        this.academyAgencyName = academyAgencyName;
    }

    public void setAcademyTrainerID(int academyTrainerID) {
        this.academyTrainerID = academyTrainerID;
    }

    public void setAcademyTrainerName(String academyTrainerName) {
        this.academyTrainerName = academyTrainerName;
    }

    public void setAgencyTrainerName(String agencyTrainerName) {
        this.agencyTrainerName = agencyTrainerName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlaceID(int placeID) {
        this.placeID = placeID;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setSeatCapacity(String seatCapacity) {
        this.seatCapacity = seatCapacity;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTrainerDescription(String trainerDescription) {
        this.trainerDescription = trainerDescription;
    }

    public void setTrainerType(String trainerType) {
        this.trainerType = trainerType;
    }

    public void setTrainingRequesStatus(String trainingRequesStatus) {
        this.trainingRequesStatus = trainingRequesStatus;
    }

    /**
     * The remaining mapped fields start here. Their placement after the methods does not change
     * which JSON value fills which field.
     */
    @SerializedName("academyAgencyName")
    private String academyAgencyName;
    @SerializedName("academyTrainerID")
    private int academyTrainerID;
    @SerializedName("academyTrainerName")
    private String academyTrainerName;
    @SerializedName("agencyTrainerName")
    private String agencyTrainerName;
    @SerializedName("city")
    private String city;
    @SerializedName("contactNumber")
    private String contactNumber;
    @SerializedName("contactPersonName")
    private String contactPersonName;
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("courseName")
    private String courseName;
    /**
     * endDate and endTime are separate strings. Comparing two moments requires combining and
     * parsing both.
     */
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("id")
    private int id;
    @SerializedName("placeID")
    private int placeID;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("placeType")
    private String placeType;
    @SerializedName("postalAddress")
    private String postalAddress;
    @SerializedName("registrationEndDate")
    private String registrationEndDate;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("scheduleType")
    private String scheduleType;
    @SerializedName("seatCapacity")
    private String seatCapacity;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("trainerDescription")
    private String trainerDescription;
    @SerializedName("trainerType")
    private String trainerType;
    /**
     * The key is matched exactly as spelled. An edit to the annotation alone would leave
     * trainingRequesStatus null for the same JSON.
     */
    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;
}
