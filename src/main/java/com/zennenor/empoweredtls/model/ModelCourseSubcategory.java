/*
 * Holds one course subcategory, built by Gson from JSON keys or by the five-argument constructor,
 * and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move all five fields in one fixed order: id, categoryId, code, name, categoryName.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelCourseSubcategory<T> implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("categoryName")
    private String categoryName;

    /**
     * Sets all five fields. With no no-arg constructor, Gson allocates instances without running
     * any constructor and fills the fields directly.
     */
    public ModelCourseSubcategory(int id, int categoryId, String code, String name, String categoryName) {
        this.id = id;
        this.categoryId = categoryId;
        this.code = code;
        this.name = name;
        this.categoryName = categoryName;
    }

    /**
     * Reads values in the exact order writeToParcel writes them: two ints first, then three
     * strings, any of which may be null.
     */
    protected ModelCourseSubcategory(Parcel in) {
        id = in.readInt();
        categoryId = in.readInt();
        code = in.readString();
        name = in.readString();
        categoryName = in.readString();
    }

    /**
     * Android uses createFromParcel to rebuild an instance and newArray to create typed arrays of
     * a given size. Both use the raw type.
     */
    public static final Creator<ModelCourseSubcategory> CREATOR = new Creator<ModelCourseSubcategory>() {
        @Override
        public ModelCourseSubcategory createFromParcel(Parcel in) {
            return new ModelCourseSubcategory(in);
        }

        @Override
        public ModelCourseSubcategory[] newArray(int size) {
            return new ModelCourseSubcategory[size];
        }
    };

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must stay id, categoryId, code, name, categoryName to match the Parcel
        // constructor. The flags argument i is not read.
        parcel.writeInt(id);
        parcel.writeInt(categoryId);
        parcel.writeString(code);
        parcel.writeString(name);
        parcel.writeString(categoryName);

    }
}
