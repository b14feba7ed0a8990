/*
 * Holds one version record, read from JSON through Gson keys and passed between Android components
 * as a Parcelable. writeToParcel writes the eight fields in a fixed order, two ints and six
 * strings. The Parcel constructor reads them back in that same order. CREATOR is the entry point
 * Android calls to rebuild instances, singly or as a typed array.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Every field both carries a SerializedName key and is written to a Parcel; a field added here must also go
 * into both the Parcel constructor and writeToParcel.
 */
public class ModelVersionHistory<T> implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("versionCode")
    private String versionCode;
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("releaseNote")
    private String releaseNote;
    @SerializedName("priorityLevel")
    private int priorityLevel;
    @SerializedName("appLink")
    private String appLink;
    @SerializedName("uploadedBy")
    private String uploadedBy;
    @SerializedName("pointingLink")
    private String pointingLink;


    /**
     * Reads must mirror writeToParcel exactly, because the Parcel holds no field names. Swapping
     * two readString calls would silently swap versionName and releaseNote, and a readInt where a
     * string was written misaligns every later field.
     */
    protected ModelVersionHistory(Parcel in) {
        id = in.readInt();
        // readString returns null for a string written as null, so null fields survive the round
        // trip.
        versionCode = in.readString();
        versionName = in.readString();
        releaseNote = in.readString();
        priorityLevel = in.readInt();
        appLink = in.readString();
        uploadedBy = in.readString();
        pointingLink = in.readString();
    }

    /**
     * Android finds this by its exact name CREATOR, and it must stay public static final for
     * unparceling to work.
     */
    public static final Creator<ModelVersionHistory> CREATOR = new Creator<ModelVersionHistory>() {
        @Override
        public ModelVersionHistory createFromParcel(Parcel in) {
            return new ModelVersionHistory(in);
        }

        @Override
        public ModelVersionHistory[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ModelVersionHistory[size];
        }
    };

    public String getAppLink() {
        return appLink;
    }

    public int getId() {
        return id;
    }

    public String getPointingLink() {
        return pointingLink;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPointingLink(String pointingLink) {
        this.pointingLink = pointingLink;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted, so the output is the same for every flags value.
        dest.writeInt(id);
        dest.writeString(versionCode);
        dest.writeString(versionName);
        dest.writeString(releaseNote);
        dest.writeInt(priorityLevel);
        dest.writeString(appLink);
        dest.writeString(uploadedBy);
        dest.writeString(pointingLink);
    }
}
