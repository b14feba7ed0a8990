/*
 * Carries one quiz summary record that Gson fills from JSON by the SerializedName keys and that
 * Android can pass between components as a Parcelable. writeToParcel flattens the thirteen fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so both must change together. The two flags are primitive booleans, so unlike a
 * boxed Boolean they never hold null and each travels as a single 0 or 1 byte. The type parameter
 * T is not used by any member.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelQuizCorner<T> implements Parcelable {
    /**
     * Primitive ints such as this one stay 0 when the JSON lacks the key, so a missing value
     * cannot be told apart from a real 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private String date;

    @SerializedName("quizTitle")
    private String quizTitle;

    @SerializedName("applicabilityParameter")
    private String applicabilityParameter;

    @SerializedName("applicabilityParameterValue")
    private String applicabilityParameterValue;

    @SerializedName("applicabilityParameterValueId")
    private String applicabilityParameterValueId;

    /**
     * Stored as a String, so any numeric use needs parsing by the caller, and parsing text that is
     * not a number throws NumberFormatException.
     */
    @SerializedName("targetResponseCount")
    private String targetResponseCount;

    /**
     * Primitive, so a missing or JSON-null key leaves false rather than null.
     */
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
     * Reads in exactly the order writeToParcel writes; swapping any two lines here or there shifts
     * every later field.
     */
    protected ModelQuizCorner(Parcel in) {
        id = in.readInt();
        date = in.readString();
        quizTitle = in.readString();
        applicabilityParameter = in.readString();
        applicabilityParameterValue = in.readString();
        applicabilityParameterValueId = in.readString();
        targetResponseCount = in.readString();
        // Any non-zero byte reads as true, such as the 1 written for true, and 0 reads as false.
        status = in.readByte() != 0;
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; it delegates to
     * the protected constructor so the read order lives in one place.
     */
    public static final Creator<ModelQuizCorner> CREATOR = new Creator<ModelQuizCorner>() {
        @Override
        public ModelQuizCorner createFromParcel(Parcel in) {
            return new ModelQuizCorner(in);
        }

        @Override
        public ModelQuizCorner[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new ModelQuizCorner[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are flattened into the Parcel.
        return 0;
    }

    public String getApplicabilityParameter() {
        return applicabilityParameter;
    }

    public String getApplicabilityParameterValue() {
        return applicabilityParameterValue;
    }

    public String getApplicabilityParameterValueId() {
        return applicabilityParameterValueId;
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

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public String getTargetResponseCount() {
        return targetResponseCount;
    }

    /**
     * Returns false when the JSON lacked the key, the same as an explicit false.
     */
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

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTargetResponseCount(String targetResponseCount) {
        this.targetResponseCount = targetResponseCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(quizTitle);
        dest.writeString(applicabilityParameter);
        dest.writeString(applicabilityParameterValue);
        dest.writeString(applicabilityParameterValueId);
        dest.writeString(targetResponseCount);
        // true writes 1 and false writes 0, one byte each, which the constructor turns back with a
        // non-zero test.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
