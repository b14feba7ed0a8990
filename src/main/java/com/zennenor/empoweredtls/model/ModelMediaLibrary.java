/*
 * Album record that Gson maps through SerializedName keys and that Android can pass between
 * components as a Parcelable. writeToParcel writes id, albumName and showToAll in that order, and
 * the Parcel constructor reads them back in the same order, so both must change together.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelMediaLibrary<T> implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("albumName")
    private String albumName;
    @SerializedName("showToAll")
    private boolean showToAll;

    protected ModelMediaLibrary(Parcel in) {
        id = in.readInt();
        albumName = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        showToAll = in.readByte() != 0;
    }

    public static final Creator<ModelMediaLibrary> CREATOR = new Creator<ModelMediaLibrary>() {
        @Override
        public ModelMediaLibrary createFromParcel(Parcel in) {
            return new ModelMediaLibrary(in);
        }

        @Override
        public ModelMediaLibrary[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new ModelMediaLibrary[size];
        }
    };

    public String getAlbumName() {
        return albumName;
    }

    public int getId() {
        return id;
    }

    public boolean isShowToAll() {
        return showToAll;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowToAll(boolean showToAll) {
        this.showToAll = showToAll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(albumName);
        dest.writeByte((byte) (showToAll ? 1 : 0));
    }
}
