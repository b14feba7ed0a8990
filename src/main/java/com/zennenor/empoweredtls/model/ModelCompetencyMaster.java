/*
 * Holds a paged query as one JSON object: page number, page size, a catalogue flag, a user id and
 * several filter values. Gson writes each one under its annotated key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCompetencyMaster {

    /**
     * categoryId, courseType, search, status and subcategoryId are typed Object, so Gson
     * serializes whatever runtime value is set, such as a number or a string. When reading JSON
     * into them, Gson yields generic types such as Double, String or a map.
     */
    @SerializedName("categoryId")
    private Object categoryId;
    @SerializedName("courseType")
    private Object courseType;
    @SerializedName("isShowCatalogue")
    private boolean isShowCatalogue;
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("search")
    private Object search;
    @SerializedName("status")
    private Object status;
    @SerializedName("subcategoryId")
    private Object subcategoryId;

    /**
     * Unlike the other keys, UserId starts with a capital letter, and the id is held as a String
     * here.
     */
    @SerializedName("UserId")
    private String userId;

    public Object getCategoryId() {
        return categoryId;
    }

    public Object getCourseType() {
        return courseType;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Object getSearch() {
        return search;
    }

    public Object getStatus() {
        return status;
    }

    public Object getSubcategoryId() {
        return subcategoryId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isShowCatalogue() {
        return isShowCatalogue;
    }

    public void setCategoryId(Object categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseType(Object courseType) {
        this.courseType = courseType;
    }

    /**
     * page and pageSize are stored as given, and no range check stops 0 or negative values.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearch(Object search) {
        this.search = search;
    }

    public void setShowCatalogue(boolean showCatalogue) {
        isShowCatalogue = showCatalogue;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setSubcategoryId(Object subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
