package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * The request body for a user's course list. The type parameter T is unused.
 */
public class ModelUserCourseRequest<T> {
    @c_2("categoryId")
    private String categoryId;
    /**
     * The capitalised keys "CompetencyCategoryID" and "UserId" match the server's names exactly,
     * and the fields share that spelling.
     */
    @c_2("CompetencyCategoryID")
    private String CompetencyCategoryID;
    @c_2("courseType")
    private String courseType;
    @c_2("isShowCatalogue")
    private boolean isShowCatalogue;
    /**
     * page and pageSize go out as given; nothing here checks them, so a zero or negative value is
     * sent as it is.
     */
    @c_2("page")
    private int page;
    @c_2("pageSize")
    private int pageSize;
    @c_2("search")
    private String search;
    @c_2("sortBy")
    private String sortBy;
    @c_2("status")
    private String status;
    @c_2("subCategoryId")
    private String subCategoryId;
    @c_2("UserId")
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
