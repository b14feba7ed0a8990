/*
 * Represents one news item as it arrives in JSON and is passed between Android components. Gson
 * fills the fields through their SerializedName keys, and getters and setters expose them. The
 * Parcelable pair, writeToParcel and the protected Parcel constructor reached through CREATOR,
 * flattens and restores all sixteen fields in one shared order. The fields have package access, so
 * other classes in this package can read or assign them directly without going through the
 * setters.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelNewsUpdate implements Parcelable {

    /**
     * Android requires this field to rebuild instances from a Parcel; createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns an array of the requested size
     * filled with null.
     */
    public static final Creator<ModelNewsUpdate> CREATOR = new Creator<ModelNewsUpdate>() {
        @Override
        public ModelNewsUpdate createFromParcel(Parcel in) {
            return new ModelNewsUpdate(in);
        }

        @Override
        public ModelNewsUpdate[] newArray(int size) {
            return new ModelNewsUpdate[size];
        }
    };
    /**
     * This field and every field below are package-private, unlike the private fields of the other
     * Parcelable models in this package.
     */
    @SerializedName("id")
    int id;

    @SerializedName("date")
    String date;

    @SerializedName("publishDate")
    String publishDate;

    @SerializedName("validityDate")
    String validityDate;

    @SerializedName("headline")
    String headline;

    @SerializedName("subHead")
    String subHead;

    @SerializedName("imagePath")
    String imagePath;

    @SerializedName("videoPath")
    String videoPath;

    @SerializedName("detailDescription")
    String detailDescription;

    @SerializedName("source")
    String source;

    /**
     * Stored as a plain int that nothing in this class increments, so it changes only through
     * setClicksCount, Gson, unparceling or direct access from within the package.
     */
    @SerializedName("clicksCount")
    int clicksCount;

    @SerializedName("createdBy")
    int createdBy;

    @SerializedName("modifiedBy")
    int modifiedBy;

    @SerializedName("createdDate")
    String createdDate;

    @SerializedName("modifiedDate")
    String modifiedDate;

    @SerializedName("isDeleted")
    boolean isDeleted;

    /**
     * Reads ints and strings in the same sequence writeToParcel used; for example, clicksCount is
     * read after source and before createdBy, so inserting a field on only one side would shift
     * every later read onto the wrong bytes.
     */
    protected ModelNewsUpdate(Parcel in) {
        id = in.readInt();
        date = in.readString();
        publishDate = in.readString();
        validityDate = in.readString();
        headline = in.readString();
        subHead = in.readString();
        imagePath = in.readString();
        videoPath = in.readString();
        detailDescription = in.readString();
        source = in.readString();
        clicksCount = in.readInt();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        // A written byte of 1 yields true and 0 yields false; because the test is != 0, any
        // nonzero byte counts as true.
        isDeleted = in.readByte() != 0;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public String getDetailDescription() {
        return detailDescription;
    }

    public String getHeadline() {
        return headline;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSource() {
        return source;
    }

    public String getSubHead() {
        return subHead;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isDeleted() {
        return isDeleted;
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

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubHead(String subHead) {
        this.subHead = subHead;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Writes the sixteen fields in the order the Parcel constructor expects, ending with isDeleted
     * as a single byte; the flags argument does not change the output.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(publishDate);
        dest.writeString(validityDate);
        dest.writeString(headline);
        dest.writeString(subHead);
        dest.writeString(imagePath);
        dest.writeString(videoPath);
        dest.writeString(detailDescription);
        dest.writeString(source);
        dest.writeInt(clicksCount);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
