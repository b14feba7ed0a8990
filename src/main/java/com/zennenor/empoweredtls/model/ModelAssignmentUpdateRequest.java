/*
 * Holds the values sent to update an assignment response: an id, the assignment id, a description,
 * and the uploaded file's path and MIME type. Gson writes each one to JSON under its annotated
 * key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssignmentUpdateRequest {

    @SerializedName("id")
    private int id;
    /**
     * These wire keys are capitalized (AssignmentId, ResponseDescription and so on), while id is
     * lowercase. The server sees exactly these strings, so edit the annotations only together with
     * the receiving side.
     */
    @SerializedName("AssignmentId")
    private int assignmentId;
    @SerializedName("ResponseDescription")
    private String responseDescription;
    @SerializedName("ResponseFileMimeType")
    private String responseFileMimeType;
    @SerializedName("ResponseFilePath")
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
