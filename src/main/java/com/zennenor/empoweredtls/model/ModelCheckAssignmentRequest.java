/*
 * Filled through setters and written by Gson. The four int fields default to 0, so a page or page
 * size that is never set is sent as 0. status and userId stay null when not set, and Gson's
 * default settings leave them out of the JSON, which is what makes those filters optional.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming an assignment and its course, with paging and optional status and user
 * filters.
 */
public class ModelCheckAssignmentRequest {

    @SerializedName("assignmentId")
    private int assignmentId;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("status")
    private String status;
    @SerializedName("userId")
    private String userId;

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
