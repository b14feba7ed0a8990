/*
 * Carries one publication record that Gson fills from JSON by the SerializedName keys and that
 * Android can pass between components as a Parcelable. writeToParcel flattens the fifteen fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two methods must always be edited together. The getters and setters only read
 * and assign fields, with no checking or conversion.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one publication entry mapped by the SerializedName annotation keys. The type parameter T is never
 * used inside the class.
 */
public class ModelPublication<T> implements Parcelable {

    /**
     * Primitive fields such as this one stay 0 when the JSON lacks the key, so a missing value
     * cannot be told apart from a real 0.
     */
    @SerializedName("id")
    int id;

    @SerializedName("date")
    String date;

    @SerializedName("publication")
    String publication;

    @SerializedName("volumeNumber")
    int volumeNumber;

    @SerializedName("publishedDate")
    String publishedDate;

    @SerializedName("icon")
    String icon;

    @SerializedName("file")
    String file;

    @SerializedName("clicksCount")
    int clicksCount;

    @SerializedName("ratingCount")
    int ratingCount;

    @SerializedName("averageRating")
    double averageRating;

    @SerializedName("createdBy")
    int createdBy;

    @SerializedName("modifiedBy")
    int modifiedBy;

    @SerializedName("createdDate")
    String createdDate;

    @SerializedName("modifiedDate")
    String modifiedDate;

    /**
     * Boxed so it can hold null when the key is missing or null in the JSON; the Parcel code keeps
     * that third state with a one-byte encoding instead of a plain true/false byte.
     */
    @SerializedName("isDeleted")
    Boolean isDeleted;

   /*--------------------------------------------CONSTRUCTORS--------------------------------------*/

    protected ModelPublication(Parcel in) {
        // Each read must match the type and position of the matching write in writeToParcel;
        // reading an int where a String was written shifts every later field and corrupts the
        // object.
        id = in.readInt();
        date = in.readString();
        publication = in.readString();
        volumeNumber = in.readInt();
        publishedDate = in.readString();
        icon = in.readString();
        file = in.readString();
        clicksCount = in.readInt();
        ratingCount = in.readInt();
        averageRating = in.readDouble();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpIsDeleted = in.readByte();
        // Example: a false flag was written as 2, so 2 == 0 fails and 2 == 1 is false, giving
        // Boolean.FALSE; a written 1 gives TRUE and a written 0 restores null.
        isDeleted = tmpIsDeleted == 0 ? null : tmpIsDeleted == 1;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; it delegates to
     * the protected constructor so the read order lives in one place.
     */
    public static final Creator<ModelPublication> CREATOR = new Creator<ModelPublication>() {
        @Override
        public ModelPublication createFromParcel(Parcel in) {
            return new ModelPublication(in);
        }

        @Override
        public ModelPublication[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new ModelPublication[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are flattened into the Parcel.
        return 0;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public int getClicksCount() {
        return clicksCount;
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

    /**
     * May return null, so unboxing the result straight into a boolean throws NullPointerException.
     */
    public Boolean getDeleted() {
        return isDeleted;
    }

    public String getFile() {
        return file;
    }

    public String getIcon() {
        return icon;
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

    public String getPublication() {
        return publication;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public int getVolumeNumber() {
        return volumeNumber;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setClicksCount(int clicksCount) {
        this.clicksCount = clicksCount;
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

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setPublication(String publication) {
        this.publication = publication;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setVolumeNumber(int volumeNumber) {
        this.volumeNumber = volumeNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(publication);
        dest.writeInt(volumeNumber);
        dest.writeString(publishedDate);
        dest.writeString(icon);
        dest.writeString(file);
        dest.writeInt(clicksCount);
        dest.writeInt(ratingCount);
        dest.writeDouble(averageRating);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        // Maps the three-state Boolean to one byte: null to 0, true to 1, false to 2; for example
        // Boolean.TRUE writes 1.
        dest.writeByte((byte) (isDeleted == null ? 0 : isDeleted ? 1 : 2));
    }
}
