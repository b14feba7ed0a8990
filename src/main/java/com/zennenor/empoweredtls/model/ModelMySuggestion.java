/*
 * Carries one suggestion record between the JSON layer and Android components. Gson fills the
 * fields by the keys in each SerializedName, and callers read and change them through plain
 * getters and setters. Parcelable support lets an instance be passed between components:
 * writeToParcel flattens the twelve fields in a fixed order, and CREATOR rebuilds an instance
 * through the protected Parcel constructor, which reads them back in that same order. Both methods
 * must change together whenever a field is added, removed or reordered.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelMySuggestion<T> implements Parcelable {

    /**
     * Android looks up this public static field by name to unparcel the class; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<ModelMySuggestion> CREATOR = new Creator<ModelMySuggestion>() {
        @Override
        public ModelMySuggestion createFromParcel(Parcel in) {
            return new ModelMySuggestion(in);
        }

        @Override
        public ModelMySuggestion[] newArray(int size) {
            return new ModelMySuggestion[size];
        }
    };
    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private String date;

    @SerializedName("suggestionBrief")
    private String suggestionBrief;

    @SerializedName("contextualAreaofBusiness")
    private String contextualAreaofBusiness;

    @SerializedName("detailedDescription")
    private String detailedDescription;

    @SerializedName("status")
    private String status;

    @SerializedName("contentDescription")
    private String contentDescription;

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
     * Reads the fields in exactly the sequence writeToParcel wrote them, because a Parcel carries
     * no field names. Swapping two readString calls would silently put one string into the other
     * field, and moving a readInt past a string would misalign every later value. A string that
     * was written as null comes back as null.
     */
    protected ModelMySuggestion(Parcel in) {
        id = in.readInt();
        date = in.readString();
        suggestionBrief = in.readString();
        contextualAreaofBusiness = in.readString();
        detailedDescription = in.readString();
        status = in.readString();
        contentDescription = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        // The flag travels as one byte, with true written as 1 and false as 0; because the test is
        // != 0, any nonzero byte reads back as true.
        isDeleted = in.readByte() != 0;
    }

    /**
     * Returns the same shared CREATOR instance that the static field holds.
     */
    public static Creator<ModelMySuggestion> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getContextualAreaofBusiness() {
        return contextualAreaofBusiness;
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

    public String getDetailedDescription() {
        return detailedDescription;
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

    public String getStatus() {
        return status;
    }

    public String getSuggestionBrief() {
        return suggestionBrief;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setContextualAreaofBusiness(String contextualAreaofBusiness) {
        this.contextualAreaofBusiness = contextualAreaofBusiness;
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

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuggestionBrief(String suggestionBrief) {
        this.suggestionBrief = suggestionBrief;
    }

    /**
     * Writes the ints, the strings and the boolean byte in the order the Parcel constructor reads
     * them; the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(suggestionBrief);
        dest.writeString(contextualAreaofBusiness);
        dest.writeString(detailedDescription);
        dest.writeString(status);
        dest.writeString(contentDescription);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
