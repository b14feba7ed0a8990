/*
 * Holds one assignment submission record as Gson reads it from JSON. Each field is bound to the
 * key named in its annotation, and the getters and setters only read and write those fields, with
 * no checks or conversion. Values pass through unchanged, so a caller gets exactly what the
 * payload carried, or the Java default where a key was absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssignSubmitResponse<T> {

    /**
     * Each int field stays 0 when its key is missing, so an id of 0 cannot be told apart from an
     * absent one.
     */
    @SerializedName("assignmentId")
    private int assignmentId;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("createdBy")
    private int createdBy;
    /**
     * Dates are kept as the raw strings from the payload, and nothing here parses them, so any
     * format handling belongs to the caller.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("id")
    private int id;
    @SerializedName("modifiedBy")
    private int modifiedBy;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @SerializedName("remark")
    private String remark;
    /**
     * Status is free text with no set of allowed values enforced, so compare it as a string.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("textAnswer")
    private String textAnswer;
    @SerializedName("userId")
    private int userId;

    public int getAssignmentId() {
        return assignmentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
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

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTextAnswer() {
        return textAnswer;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Setters accept any value, including negative ids or null strings, and overwrite the field in
     * place.
     */
    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
