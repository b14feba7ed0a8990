/*
 * One assignment record filled by Gson, with getters for every field but setters only for the two
 * response fields, so a caller can attach its response file to an object that came from the
 * server. Serializable lets the whole record be passed between components in a Bundle or Intent
 * extra.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Assignment of a subject awaiting the learner's response, with its files and dates.
 */
public class ModelPendingAssignDetails implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
     * changing a field makes earlier serialised copies fail to deserialise.
     */
    @SerializedName("assignmentId")
    private int assignmentId;
    @SerializedName("assignmentTitle")
    private String assignmentTitle;
    @SerializedName("assignmentDescription")
    private String assignmentDescription;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("paperName")
    private String paperName;
    /**
     * Dates stay as the server's strings; nothing here parses or checks their format, so any
     * comparison of applicableDate with dueDate is left to callers.
     */
    @SerializedName("applicableDate")
    private String applicableDate;
    @SerializedName("dueDate")
    private String dueDate;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("responseFilePath")
    private String responseFilePath;
    @SerializedName("responseFileMimeType")
    private String responseFileMimeType;

    public String getApplicableDate() {
        return applicableDate;
    }

    public String getAssignmentDescription() {
        return assignmentDescription;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public String getAssignmentTitle() {
        return assignmentTitle;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getResponseFileMimeType() {
        return responseFileMimeType;
    }

    public String getResponseFilePath() {
        return responseFilePath;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setResponseFileMimeType(String responseFileMimeType) {
        this.responseFileMimeType = responseFileMimeType;
    }

    public void setResponseFilePath(String responseFilePath) {
        this.responseFilePath = responseFilePath;
    }
}
