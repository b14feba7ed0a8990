/*
 * Represents one library category record that Gson fills from the annotated JSON keys and that
 * Android can carry in a Parcel. writeToParcel and the Parcel constructor, reached through
 * CREATOR, write and read the same eight values in the same order, so the two must change
 * together.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelCentralLibraryCategory implements Parcelable {

    @SerializedName("id")
    int id;
    @SerializedName("category")
    String category;
    @SerializedName("createdBy")
    int createdBy;
    @SerializedName("modifiedBy")
    int modifiedBy;
    @SerializedName("createdDate")
    String createdDate;
    @SerializedName("modifiedDate")
    String modifiedDate;
    /**
     * isDeleted and isActive stay false when their keys are missing from the JSON.
     */
    @SerializedName("isDeleted")
    boolean isDeleted;
    @SerializedName("isActive")
    boolean isActive;

    /**
     * Read order must mirror writeToParcel: int id, string category, ints createdBy and
     * modifiedBy, the two date strings, then isDeleted and isActive as bytes. Reading createdBy
     * and modifiedBy in the other order would swap them without any error.
     */
    protected ModelCentralLibraryCategory(Parcel in) {
        id = in.readInt();
        category = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        // Any nonzero byte reads as true. Since only 1 or 0 is written, 1 gives true and 0 gives
        // false.
        isDeleted = in.readByte() != 0;
        isActive = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name when unparcelling, and newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<ModelCentralLibraryCategory> CREATOR = new Creator<ModelCentralLibraryCategory>() {
        @Override
        public ModelCentralLibraryCategory createFromParcel(Parcel in) {
            return new ModelCentralLibraryCategory(in);
        }

        @Override
        public ModelCentralLibraryCategory[] newArray(int size) {
            return new ModelCentralLibraryCategory[size];
        }
    };

    public String getCategory() {
        return category;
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

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCategory(String category) {
        this.category = category;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field written here needs its read at the same position in the constructor, and booleans
     * go out as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(category);
        parcel.writeInt(createdBy);
        parcel.writeInt(modifiedBy);
        parcel.writeString(createdDate);
        parcel.writeString(modifiedDate);
        parcel.writeByte((byte) (isDeleted ? 1 : 0));
        parcel.writeByte((byte) (isActive ? 1 : 0));
    }
}
