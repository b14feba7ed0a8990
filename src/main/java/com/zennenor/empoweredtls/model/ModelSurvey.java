package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import b.d.b.x.c_2;

/**
 * Survey summary that can be passed between Android components as a Parcelable. The type parameter
 * T is not used by any member.
 */
public class ModelSurvey<T> implements Parcelable{

    @c_2("id")
    private int id;

    @c_2("date")
    private String date;


    @c_2("surveySubject")
    private String surveySubject;


    @c_2("surveyPurpose")
    private String surveyPurpose;


    @c_2("startDate")
    private String startDate;

    @c_2("validityDate")
    private String validityDate;


    @c_2("averageRespondTime")
    private int averageRespondTime;

    @c_2("applicabilityParameter")
    private String applicabilityParameter;

    @c_2("applicabilityParameterValue")
    private String applicabilityParameterValue;


    @c_2("applicabilityParameterValueId")
    private String applicabilityParameterValueId;

    @c_2("targetResponseCount")
    private int targetResponseCount;


    @c_2("lcmsId")
    private int lcmsId;


    @c_2("status")
    private boolean status;


    @c_2("lcmsName")
    private String lcmsName;


    @c_2("createdBy")
    private int createdBy;


    @c_2("modifiedBy")
    private int modifiedBy;


    @c_2("createdDate")
    private String createdDate;


    @c_2("modifiedDate")
    private String modifiedDate;


    @c_2("isDeleted")
    private boolean isDeleted;

    public ModelSurvey() {
    }

    /**
     * Must read fields in exactly the order and with the same types that writeToParcel writes
     * them. Adding, removing or reordering a field on one side only shifts every later read and
     * corrupts the object.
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
        // Booleans travel as one byte: any nonzero value reads as true, matching the 1 or 0
        // written below.
        status = in.readByte() != 0;
        lcmsName = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
    }

    /**
     * Required by Parcelable for unparcelling. It is declared with the raw type, so an instance
     * read back carries no type argument.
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
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor above. Strings may be null, which the
     * string read and write calls pair up.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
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
        // Stored as 1 or 0 to match the byte read in the Parcel constructor.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(lcmsName);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
