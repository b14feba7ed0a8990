/*
 * Holds one stored answer row, the element type of the list in ModelSurveySubmitResponse, filled
 * by Gson from keys identical to the field names. It links a result, a question and a chosen
 * option by id, holds free text for subjective answers, and carries audit fields for who created
 * or changed the row and when. Everything here is plain storage with no checks.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSurveyResultDetail<T> {

    @SerializedName("id")
    private int id;

    @SerializedName("surveyResultId")
    private int surveyResultId;

    /**
     * These keys use the serveyQuestionId and serveyOptionId spelling, unlike surveyResultId; each
     * must match the JSON exactly, or the field stays 0.
     */
    @SerializedName("serveyQuestionId")
    private int serveyQuestionId;

    /**
     * A single int, whereas a submitted ModelSurveySubmitOption carries a list of option ids under
     * surveyOptionId.
     */
    @SerializedName("serveyOptionId")
    private int serveyOptionId;

    @SerializedName("section")
    private String section;

    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;

    @SerializedName("createdBy")
    private int createdBy;

    @SerializedName("modifiedBy")
    private int modifiedBy;

    /**
     * Dates are kept as raw strings; no parsing or format is applied here.
     */
    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("modifiedDate")
    private String modifiedDate;

    /**
     * Exposed through isDeleted() and setDeleted(...) rather than accessors named after the field.
     */
    @SerializedName("isDeleted")
    private boolean isDeleted;

    public ModelSurveyResultDetail() {
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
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

    public String getSection() {
        return section;
    }

    public int getServeyOptionId() {
        return serveyOptionId;
    }

    public int getServeyQuestionId() {
        return serveyQuestionId;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public int getSurveyResultId() {
        return surveyResultId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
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

    public void setSection(String section) {
        this.section = section;
    }

    public void setServeyOptionId(int serveyOptionId) {
        this.serveyOptionId = serveyOptionId;
    }

    public void setServeyQuestionId(int serveyQuestionId) {
        this.serveyQuestionId = serveyQuestionId;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    public void setSurveyResultId(int surveyResultId) {
        this.surveyResultId = surveyResultId;
    }
}
