/*
 * Holds the result returned after a survey is submitted, with the stored answers as a list of
 * ModelSurveyResultDetail. Unlike the other models here, no field has a SerializedName, so Gson
 * with default settings matches JSON keys to the Java field names exactly. Renaming a field
 * therefore changes which key it reads.
 */
package com.zennenor.empoweredtls.model;

import java.util.List;

public class ModelSurveySubmitResponse<T> {
    private int id;
    private int surveyId;
    private int userId;
    /**
     * The status is kept as a raw string; no set of allowed values is checked here.
     */
    private String surveyResultStatus;
    private int createdBy;

    private int modifiedBy;
    private String createdDate;
    private String modifiedDate;
    /**
     * Read from the key isDeleted and exposed through isDeleted() and setDeleted(...).
     */
    private boolean isDeleted;
    /**
     * The key is aPISurveyResultDetail with a lowercase a, following the field name; it stays null
     * if the key is absent.
     */
    private List<ModelSurveyResultDetail> aPISurveyResultDetail;


    public ModelSurveySubmitResponse() {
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

    public int getSurveyId() {
        return surveyId;
    }

    public String getSurveyResultStatus() {
        return surveyResultStatus;
    }

    public int getUserId() {
        return userId;
    }

    public List<ModelSurveyResultDetail> getaPISurveyResultDetail() {
        return aPISurveyResultDetail;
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

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyResultStatus(String surveyResultStatus) {
        this.surveyResultStatus = surveyResultStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setaPISurveyResultDetail(List<ModelSurveyResultDetail> aPISurveyResultDetail) {
        this.aPISurveyResultDetail = aPISurveyResultDetail;
    }
}
