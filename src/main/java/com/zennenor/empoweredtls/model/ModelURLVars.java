/*
 * Bundles the paging, search, filter and sort settings for a course list so they can be passed
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel, and
 * CREATOR rebuilds an object through the protected Parcel constructor, which must read the values
 * back in the same order. That order is three ints followed by eight strings, with finalCategory
 * placed before search on both sides.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelURLVars implements Parcelable {

    private int index;
    private int indexnew;
    private int pageSize;
    private String search;
    private String status;
    private String finalCategory;
    private String finalSubcategory;
    private String courseType;
    private String sortBy;
    private String isShowCatalogue;
    private String subjectID;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; Parcel values carry no
     * names, so adding a field or swapping two reads shifts every later value into the wrong
     * field.
     */
    protected ModelURLVars(Parcel in) {
        index = in.readInt();
        indexnew = in.readInt();
        pageSize = in.readInt();
        finalCategory = in.readString();
        search = in.readString();
        status = in.readString();
        finalSubcategory = in.readString();
        courseType = in.readString();
        sortBy = in.readString();
        isShowCatalogue = in.readString();
        subjectID=in.readString();
    }

    /**
     * Leaves all ints at 0 and all strings null until setters are called.
     */
    public ModelURLVars() {

    }

    /**
     * Android looks up this static CREATOR field when unparceling; it must stay public, static and
     * final and keep this type.
     */
    public static final Creator<ModelURLVars> CREATOR = new Creator<ModelURLVars>() {
        @Override
        public ModelURLVars createFromParcel(Parcel in) {
            return new ModelURLVars(in);
        }

        @Override
        public ModelURLVars[] newArray(int size) {
            return new ModelURLVars[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndexnew() {
        return indexnew;
    }

    public void setIndexnew(int indexnew) {
        this.indexnew = indexnew;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFinalCategory() {
        return finalCategory;
    }

    public void setFinalCategory(String finalCategory) {
        this.finalCategory = finalCategory;
    }

    public String getFinalSubcategory() {
        return finalSubcategory;
    }

    public void setFinalSubcategory(String finalSubcategory) {
        this.finalSubcategory = finalSubcategory;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getIsShowCatalogue() {
        return isShowCatalogue;
    }

    public void setIsShowCatalogue(String isShowCatalogue) {
        this.isShowCatalogue = isShowCatalogue;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    /**
     * The flags argument is ignored. The order here mirrors the Parcel constructor: index,
     * indexnew and pageSize as ints, then finalCategory, search, status and the remaining strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(index);
        dest.writeInt(indexnew);
        dest.writeInt(pageSize);
        dest.writeString(finalCategory);
        dest.writeString(search);
        dest.writeString(status);
        dest.writeString(finalSubcategory);
        dest.writeString(courseType);
        dest.writeString(sortBy);
        dest.writeString(isShowCatalogue);
        dest.writeString(subjectID);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
