/*
 * Carries one assignment detail record whose thirteen fields use the same JSON keys and types as
 * ModelAssignSubmitResponse. Gson fills them by annotation name, and the accessors read or
 * overwrite them without checks. The two types share no common supertype, so moving data between
 * them means copying each field through its getter and setter.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssignmentDetail<T> {

    @SerializedName("assignmentId")
    private int assignmentId;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("createdBy")
    private int createdBy;
    /**
     * createdDate and modifiedDate stay unparsed text, exactly as received.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fileType")
    private String fileType;
    /**
     * id and the other int fields default to 0 when their key is absent from the JSON.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("modifiedBy")
    private int modifiedBy;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * remark and textAnswer are null when the payload omits them, so check them before use.
     */
    @SerializedName("remark")
    private String remark;
    /**
     * Nothing in this type compares status, so any string the server sends is kept.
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

    /**
     * Getters return the stored reference directly, so a null string from the payload comes back
     * as null.
     */
    public String getTextAnswer() {
        return textAnswer;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Setters overwrite without validation, so any int, including 0 or a negative, is stored as
     * given.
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
