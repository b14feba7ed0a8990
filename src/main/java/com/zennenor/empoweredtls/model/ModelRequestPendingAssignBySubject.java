/*
 * Holds paging, date-range, column filter, approval and subject values that Gson can write out as
 * JSON under the SerializedName keys. The setters only assign fields and the getters only return
 * them, with no checks on ranges or formats.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRequestPendingAssignBySubject {

    /**
     * page, pageSize and subjectId are primitives, so they start at 0 and, with Gson's default
     * settings, are always written, while String fields left null are left out of the JSON.
     */
    @SerializedName("page")
    private int page;

    @SerializedName("pageSize")
    private int pageSize;

    /**
     * Stored as a String even though its accessors are named isApprove and setApprove, so its
     * value is passed through as text.
     */
    @SerializedName("isApprove")
    private String isApprove;

    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    @SerializedName("columnName")
    private String columnName;

    @SerializedName("columnValue")
    private String columnValue;

    @SerializedName("subjectId")
    private int subjectId;



    public String getColumnName() {
        return columnName;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public String getFromDate() {
        return fromDate;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getToDate() {
        return toDate;
    }

    public String isApprove() {
        return isApprove;
    }

    public void setApprove(String approve) {
        isApprove = approve;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
