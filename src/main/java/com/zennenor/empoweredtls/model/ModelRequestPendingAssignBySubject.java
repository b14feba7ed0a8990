package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Request body for a paged query filtered by subject, date range, approval state and one column
 * name and value pair.
 */
public class ModelRequestPendingAssignBySubject {

    @c_2("page")
    private int page;

    @c_2("pageSize")
    private int pageSize;

    /**
     * A String, not a boolean, so this field is sent as text rather than as a JSON boolean.
     */
    @c_2("isApprove")
    private String isApprove;

    @c_2("fromDate")
    private String fromDate;

    @c_2("toDate")
    private String toDate;

    @c_2("columnName")
    private String columnName;

    @c_2("columnValue")
    private String columnValue;

    /**
     * Primitive ints here default to 0 when left unset, and 0 is sent as a real value.
     */
    @c_2("subjectId")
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

    /**
     * Returns the String flag despite the boolean-style name.
     */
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
