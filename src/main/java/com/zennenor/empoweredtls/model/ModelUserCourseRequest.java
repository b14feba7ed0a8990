/*
 * Request body for fetching a user's course list. It carries the page and page size, a search
 * string, sort order, status, course type, category, subcategory and competency category filters,
 * the user id and a catalogue flag. Gson writes each field under its @SerializedName key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserCourseRequest<T> {
    /**
     * Category ids are Strings here, unlike the int ids in ModelUserCourse, so callers convert
     * them before setting. With Gson's default settings, a null field is left out of the JSON.
     */
    @SerializedName("categoryId")
    private String categoryId;
    /**
     * The keys CompetencyCategoryID and UserId keep their capital letters; Gson matches keys
     * case-sensitively, so they must stay exactly as written.
     */
    @SerializedName("CompetencyCategoryID")
    private String CompetencyCategoryID;
    @SerializedName("courseType")
    private String courseType;
    /**
     * A boolean here, while ModelURLVars keeps isShowCatalogue as a String, so moving the value
     * between the two needs a conversion.
     */
    @SerializedName("isShowCatalogue")
    private boolean isShowCatalogue;
    /**
     * An unset page or pageSize is sent as 0, because int fields are never omitted.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("search")
    private String search;
    @SerializedName("sortBy")
    private String sortBy;
    @SerializedName("status")
    private String status;
    @SerializedName("subCategoryId")
    private String subCategoryId;
    @SerializedName("UserId")
    private String UserId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCompetencyCategoryID() {
        return CompetencyCategoryID;
    }

    public void setCompetencyCategoryID(String competencyCategoryID) {
        CompetencyCategoryID = competencyCategoryID;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public boolean isShowCatalogue() {
        return isShowCatalogue;
    }

    public void setShowCatalogue(boolean showCatalogue) {
        isShowCatalogue = showCatalogue;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
