/*
 * Holds one survey's details as received in JSON through Gson's SerializedName keys, and can be
 * handed between Android components as a Parcelable. Parcelling has two halves that must agree:
 * writeToParcel writes every field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The getters and setters only expose the fields;
 * nothing is derived or validated.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelSurvey<T> implements Parcelable{

    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private String date;


    @SerializedName("surveySubject")
    private String surveySubject;


    @SerializedName("surveyPurpose")
    private String surveyPurpose;


    @SerializedName("startDate")
    private String startDate;

    @SerializedName("validityDate")
    private String validityDate;


    /**
     * averageRespondTime, targetResponseCount and the other int fields keep 0 when their key is
     * missing from the JSON.
     */
    @SerializedName("averageRespondTime")
    private int averageRespondTime;

    @SerializedName("applicabilityParameter")
    private String applicabilityParameter;

    @SerializedName("applicabilityParameterValue")
    private String applicabilityParameterValue;


    @SerializedName("applicabilityParameterValueId")
    private String applicabilityParameterValueId;

    @SerializedName("targetResponseCount")
    private int targetResponseCount;


    @SerializedName("lcmsId")
    private int lcmsId;


    @SerializedName("status")
    private boolean status;


    @SerializedName("lcmsName")
    private String lcmsName;


    @SerializedName("createdBy")
    private int createdBy;


    @SerializedName("modifiedBy")
    private int modifiedBy;


    @SerializedName("createdDate")
    private String createdDate;


    @SerializedName("modifiedDate")
    private String modifiedDate;


    /**
     * The field and key are isDeleted, but the accessors are isDeleted() and setDeleted(...).
     */
    @SerializedName("isDeleted")
    private boolean isDeleted;

    public ModelSurvey() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so adding, removing or reordering a field on one side only shifts every later read, for
     * example reading an int where a string was written.
     */
    protected ModelSurvey(Parcel in) {
        id = in.readInt();
        date = in.readString();
        surveySubject = in.readString();
        surveyPurpose = in.readString();
        startDate = in.readString();
        validityDate = in.readString();
        averageRespondTime = in.readInt();
        applicabilityParameter = in.readString();
        applicabilityParameterValue = in.readString();
        applicabilityParameterValueId = in.readString();
        targetResponseCount = in.readInt();
        lcmsId = in.readInt();
        // Booleans travel as one byte: any non-zero byte reads back as true, matching the 1 or 0
        // written for status and isDeleted.
        status = in.readByte() != 0;
        lcmsName = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
    }

    /**
     * Static field Android uses to rebuild instances from a Parcel; it uses the raw ModelSurvey
     * type, so no type argument is carried across.
     */
    public static final Creator<ModelSurvey> CREATOR = new Creator<ModelSurvey>() {
        @Override
        public ModelSurvey createFromParcel(Parcel in) {
            return new ModelSurvey(in);
        }

        @Override
        public ModelSurvey[] newArray(int size) {
            return new ModelSurvey[size];
        }
    };

    public String getApplicabilityParameter() {
        return applicabilityParameter;
    }

    public String getApplicabilityParameterValue() {
        return applicabilityParameterValue;
    }

    public String getApplicabilityParameterValueId() {
        return applicabilityParameterValueId;
    }

    public int getAverageRespondTime() {
        return averageRespondTime;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    public String getLcmsName() {
        return lcmsName;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSurveyPurpose() {
        return surveyPurpose;
    }

    public String getSurveySubject() {
        return surveySubject;
    }

    public int getTargetResponseCount() {
        return targetResponseCount;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isStatus() {
        return status;
    }

    public void setApplicabilityParameter(String applicabilityParameter) {
        this.applicabilityParameter = applicabilityParameter;
    }

    public void setApplicabilityParameterValue(String applicabilityParameterValue) {
        this.applicabilityParameterValue = applicabilityParameterValue;
    }

    public void setApplicabilityParameterValueId(String applicabilityParameterValueId) {
        this.applicabilityParameterValueId = applicabilityParameterValueId;
    }

    public void setAverageRespondTime(int averageRespondTime) {
        this.averageRespondTime = averageRespondTime;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLcmsId(int lcmsId) {
        this.lcmsId = lcmsId;
    }

    public void setLcmsName(String lcmsName) {
        this.lcmsName = lcmsName;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSurveyPurpose(String surveyPurpose) {
        this.surveyPurpose = surveyPurpose;
    }

    public void setSurveySubject(String surveySubject) {
        this.surveySubject = surveySubject;
    }

    public void setTargetResponseCount(int targetResponseCount) {
        this.targetResponseCount = targetResponseCount;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    /**
     * Returning 0 declares that the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in this order: id, date, surveySubject, surveyPurpose, startDate, validityDate,
     * averageRespondTime, the three applicability strings, targetResponseCount, lcmsId, status,
     * lcmsName, createdBy, modifiedBy, createdDate, modifiedDate, isDeleted. The constructor must
     * match it entry by entry, and flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeString accepts null and readString hands null back, so unset string fields survive
        // the round trip.
        dest.writeString(date);
        dest.writeString(surveySubject);
        dest.writeString(surveyPurpose);
        dest.writeString(startDate);
        dest.writeString(validityDate);
        dest.writeInt(averageRespondTime);
        dest.writeString(applicabilityParameter);
        dest.writeString(applicabilityParameterValue);
        dest.writeString(applicabilityParameterValueId);
        dest.writeInt(targetResponseCount);
        dest.writeInt(lcmsId);
        // status, and isDeleted below, are written as a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(lcmsName);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
