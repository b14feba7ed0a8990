package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * The type parameter T is never used by any field or method.
 */
public class ModelAssignSubmitResponse<T> {

    /**
     * Each annotation names the JSON key; the key, not the field name, must match the server
     * payload, so renaming a field is harmless but changing the string breaks mapping.
     */
    @c_2("assignmentId")
    private int assignmentId;
    @c_2("courseId")
    private int courseId;
    @c_2("createdBy")
    private int createdBy;
    /**
     * Dates are kept as raw strings; no parsing or format is enforced here.
     */
    @c_2("createdDate")
    private String createdDate;
    @c_2("filePath")
    private String filePath;
    @c_2("fileType")
    private String fileType;
    @c_2("id")
    private int id;
    @c_2("modifiedBy")
    private int modifiedBy;
    @c_2("modifiedDate")
    private String modifiedDate;
    @c_2("remark")
    private String remark;
    @c_2("status")
    private String status;

    @c_2("textAnswer")
    private String textAnswer;
    @c_2("userId")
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
