package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Unlike the response models, several keys here start with a capital letter, and the server key
 * casing must be matched exactly.
 */
public class ModelAssignmentUpdateRequest {

    @c_2("id")
    private int id;
    /**
     * The key is "AssignmentId" with a capital A, while "id" below stays lowercase.
     */
    @c_2("AssignmentId")
    private int assignmentId;
    @c_2("ResponseDescription")
    private String responseDescription;
    @c_2("ResponseFileMimeType")
    private String responseFileMimeType;
    @c_2("ResponseFilePath")
    private String responseFilePath;

    public int getAssignmentId() {
        return assignmentId;
    }

    public int getId() {
        return id;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getResponseFileMimeType() {
        return responseFileMimeType;
    }

    public String getResponseFilePath() {
        return responseFilePath;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public void setResponseFileMimeType(String responseFileMimeType) {
        this.responseFileMimeType = responseFileMimeType;
    }

    public void setResponseFilePath(String responseFilePath) {
        this.responseFilePath = responseFilePath;
    }


}
