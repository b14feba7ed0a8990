package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * One stored answer row of a survey result. The type parameter T is unused.
 */
public class ModelSurveyResultDetail<T> {

    @c_2("id")
    private int id;

    @c_2("surveyResultId")
    private int surveyResultId;

    /**
     * The keys spell "servey"; they must stay as written to match the payload even though the
     * class names say survey.
     */
    @c_2("serveyQuestionId")
    private int serveyQuestionId;

    /**
     * Holds a single option id. The submit side, by contrast, sends a list of option ids per
     * question.
     */
    @c_2("serveyOptionId")
    private int serveyOptionId;

    @c_2("section")
    private String section;

    /**
     * Holds free-text input. Any unset int field defaults to 0 and any unset String to null.
     */
    @c_2("subjectiveAnswer")
    private String subjectiveAnswer;

    @c_2("createdBy")
    private int createdBy;

    @c_2("modifiedBy")
    private int modifiedBy;

    @c_2("createdDate")
    private String createdDate;

    @c_2("modifiedDate")
    private String modifiedDate;

    /**
     * Read through isDeleted() and written through setDeleted(), following the JavaBean boolean
     * naming.
     */
    @c_2("isDeleted")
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
