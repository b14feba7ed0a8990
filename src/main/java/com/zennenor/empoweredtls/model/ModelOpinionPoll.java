/*
 * Models one opinion poll: a question with five answer option strings, its dates, a target
 * response count, applicability settings, audit fields and a completion state. Gson fills the
 * fields by their SerializedName keys. The class is Parcelable so a poll can be handed to another
 * Android component: writeToParcel flattens all twenty fields, and CREATOR calls the protected
 * Parcel constructor to read them back in the same order. The getters and setters only store and
 * return values without any checks, so a null string from JSON stays null here.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelOpinionPoll<T> implements Parcelable {

    /**
     * Android uses this static creator to unparcel polls; createFromParcel calls the protected
     * Parcel constructor, and newArray returns an array of the requested size filled with null.
     */
    public static final Creator<ModelOpinionPoll> CREATOR = new Creator<ModelOpinionPoll>() {
        @Override
        public ModelOpinionPoll createFromParcel(Parcel in) {
            return new ModelOpinionPoll(in);
        }

        @Override
        public ModelOpinionPoll[] newArray(int size) {
            return new ModelOpinionPoll[size];
        }
    };
    /**
     * The fields are private and are reached through the accessors below; status is a boolean,
     * while completionStatus further down is a String, so the two are separate values from
     * separate JSON keys.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("validityDate")
    private String validityDate;
    @SerializedName("targetResponseCount")
    private int targetResponseCount;
    @SerializedName("question")
    private String question;
    /**
     * There are five fixed option slots rather than a list; any slot whose key is missing from the
     * JSON stays null.
     */
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    @SerializedName("option4")
    private String option4;
    @SerializedName("option5")
    private String option5;
    @SerializedName("applicabilityParameter")
    private String applicabilityParameter;
    @SerializedName("parameterValue")
    private String parameterValue;
    /**
     * Kept as a String, unlike the int id above, so its value passes through unchanged.
     */
    @SerializedName("parameterValueId")
    private String parameterValueId;
    @SerializedName("status")
    private boolean status;
    @SerializedName("createdBy")
    private int createdBy;
    @SerializedName("modifiedBy")
    private int modifiedBy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @SerializedName("isDeleted")
    private boolean isDeleted;

    /**
     * This is the only field declared after isDeleted, and it is also written and read last in the
     * Parcel, so it must keep the final position in both methods or be moved in both together.
     */
    @SerializedName("completionStatus")
    private String completionStatus;

    /**
     * Mirrors writeToParcel step for step; for example, if option5 and applicabilityParameter were
     * swapped on one side only, each field would silently receive the other's text.
     */
    protected ModelOpinionPoll(Parcel in) {
        id = in.readInt();
        startDate = in.readString();
        validityDate = in.readString();
        targetResponseCount = in.readInt();
        question = in.readString();
        option1 = in.readString();
        option2 = in.readString();
        option3 = in.readString();
        option4 = in.readString();
        option5 = in.readString();
        applicabilityParameter = in.readString();
        parameterValue = in.readString();
        parameterValueId = in.readString();
        // A byte of 1 becomes true and 0 becomes false; the != 0 test treats every nonzero byte as
        // true.
        status = in.readByte() != 0;
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
        completionStatus = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplicabilityParameter() {
        return applicabilityParameter;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption5() {
        return option5;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    public String getParameterValueId() {
        return parameterValueId;
    }

    public String getQuestion() {
        return question;
    }

    public String getStartDate() {
        return startDate;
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

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

    public void setParameterValueId(String parameterValueId) {
        this.parameterValueId = parameterValueId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTargetResponseCount(int targetResponseCount) {
        this.targetResponseCount = targetResponseCount;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    /**
     * Writes the twenty fields in the exact order the Parcel constructor reads them, turning
     * status and isDeleted into bytes of 1 or 0; the flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(startDate);
        dest.writeString(validityDate);
        dest.writeInt(targetResponseCount);
        dest.writeString(question);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(option4);
        dest.writeString(option5);
        dest.writeString(applicabilityParameter);
        dest.writeString(parameterValue);
        dest.writeString(parameterValueId);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(completionStatus);
    }
}
