/*
 * Holds one media-library image record. Gson fills the fields from the JSON keys named in each
 * @SerializedName, and the Parcelable side lets the object travel between Android components.
 * writeToParcel writes sixteen values in a fixed sequence, and the protected constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two lists must change together.
 * Getters and setters only read and write fields, with no checks or conversions.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelMediaLibraryImage implements Parcelable {

    /**
     * Parcel reads are positional, not keyed: each call takes the next value, so this sequence
     * must match writeToParcel exactly. For example, swapping the reads for date and album would
     * silently exchange the two strings, and misplacing an int read shifts every later field.
     * Booleans come back from one byte, where any non-zero byte gives true.
     */
    protected ModelMediaLibraryImage(Parcel in) {
        id = in.readInt();
        date = in.readString();
        album = in.readString();
        fileType = in.readString();
        albumId = in.readInt();
        showToAll = in.readByte() != 0;
        objectId = in.readInt();
        objectTitle = in.readString();
        filePath = in.readString();
        keywords = in.readString();
        likesCount = in.readInt();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
    }

    /**
     * The platform looks up this public static field by the name CREATOR to rebuild the object.
     * createFromParcel passes the parcel to the constructor, and newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Creator<ModelMediaLibraryImage> CREATOR = new Creator<ModelMediaLibraryImage>() {
        @Override
        public ModelMediaLibraryImage createFromParcel(Parcel in) {
            return new ModelMediaLibraryImage(in);
        }

        @Override
        public ModelMediaLibraryImage[] newArray(int size) {
            return new ModelMediaLibraryImage[size];
        }
    };

    /**
     * No field has an initializer, so when a JSON key is absent Gson leaves Strings null, ints 0
     * and booleans false.
     */
    @SerializedName("date")

    String date;

    @SerializedName("album")

    String album;

    @SerializedName("fileType")

    String fileType;

    @SerializedName("showToAll")
    boolean showToAll;

    @SerializedName("objectTitle")

    String objectTitle;

    @SerializedName("filePath")

    String filePath;

    @SerializedName("keywords")

    String keywords;

    @SerializedName("createdDate")

    String createdDate;

    @SerializedName("modifiedDate")

    String modifiedDate;

    @SerializedName("likesCount")
    int likesCount;

    @SerializedName("createdBy")
    int createdBy;

    @SerializedName("modifiedBy")
    int modifiedBy;



    /**
     * Filled from the JSON key isDeleted. The accessors are isDeleted() and setDeleted(), and the
     * setter's name drops the "is" prefix.
     */
    @SerializedName("isDeleted")

    boolean isDeleted;

    @SerializedName("id")
    int id;

    @SerializedName("objectId")
    int objectId;

    @SerializedName("albumId")
    int albumId;

    public String getAlbum() {
        return album;
    }

    public int getAlbumId() {
        return albumId;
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

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getObjectTitle() {
        return objectTitle;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isShowToAll() {
        return showToAll;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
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

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectTitle(String objectTitle) {
        this.objectTitle = objectTitle;
    }

    public void setShowToAll(boolean showToAll) {
        this.showToAll = showToAll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen values in the order the constructor reads them. writeString accepts null
     * and readString returns null for it, so unset strings survive the trip. Each boolean becomes
     * the byte 1 or 0: showToAll true is written as 1 and read back as true because 1 != 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(album);
        dest.writeString(fileType);
        dest.writeInt(albumId);
        dest.writeByte((byte) (showToAll ? 1 : 0));
        dest.writeInt(objectId);
        dest.writeString(objectTitle);
        dest.writeString(filePath);
        dest.writeString(keywords);
        dest.writeInt(likesCount);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
