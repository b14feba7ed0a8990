/*
 * Carries one evaluation submission as a Gson-mapped bean. Header values such as ids, audit type,
 * marks, percentage, star rating, date, transaction and attempt count sit beside the per-question
 * answers, which are held as a list of ModelSubmitEvaluationOption under the key
 * aPIPostQuestionDetails. No field is computed here, and each value holds exactly what a caller
 * set, so nothing keeps marks, percentage and rating consistent with each other. JSON keys come
 * from the SerializedName strings, so Java names can be renamed freely but those strings must
 * match the server's payload.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitEvaluation {

    /**
     * Boxed Integer, unlike the other ids, so it stays null when never set and getUserId then
     * returns null rather than 0.
     */
    @SerializedName("userId")
    private  Integer userId;
    @SerializedName("managementId")
    private  int managementId;
    @SerializedName("supervisorId")
    private  String supervisorId;
    @SerializedName("auditType")
    private  String auditType;
    /**
     * branchId has a setter but no getter; Gson reads the field itself, so the value still goes
     * into the JSON.
     */
    @SerializedName("branchId")
    private int branchId;
    @SerializedName("totalMarks")
    private int totalMarks;
    @SerializedName("countOfExtremeViolation")
    private int countOfExtremeViolation;
    /**
     * obtainedMarks and obtainedPercentage are doubles while totalMarks is an int, so fractional
     * marks fit; nothing here checks that the percentage equals marks over total.
     */
    @SerializedName("obtainedMarks")
    private double obtainedMarks;
    @SerializedName("obtainedPercentage")
    private double obtainedPercentage;


    @SerializedName("starRating")
    private int starRating;
    /**
     * This key starts with a capital E, unlike its neighbours, and is matched exactly. Like
     * branchId, evaluationDate can only be set from Java, not read back.
     */
    @SerializedName("EvaluationDate")
    private String evaluationDate;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("noOfAttempts")
    private int noOfAttempts;



    /**
     * Starts null, and getEvaluationOptionList returns null, not an empty list, until
     * setEvaluationOptionList is called, so callers must check before iterating.
     */
    @SerializedName("aPIPostQuestionDetails")
    private List<ModelSubmitEvaluationOption> evaluationOptionList=null;

    public String getAuditType() {
        return auditType;
    }

    public int getCountOfExtremeViolation() {
        return countOfExtremeViolation;
    }

    public List<ModelSubmitEvaluationOption> getEvaluationOptionList() {
        return evaluationOptionList;
    }

    public int getManagementId() {
        return managementId;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public double getObtainedMarks() {
        return obtainedMarks;
    }

    public double getObtainedPercentage() {
        return obtainedPercentage;
    }

    public int getStarRating() {
        return starRating;
    }

    public String getSupervisorId() {
        return supervisorId;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountOfExtremeViolation(int countOfExtremeViolation) {
        this.countOfExtremeViolation = countOfExtremeViolation;
    }

    public void setEvaluationDate(String evaluationDate) {
        this.evaluationDate = evaluationDate;
    }

    public void setEvaluationOptionList(List<ModelSubmitEvaluationOption> evaluationOptionList) {
        this.evaluationOptionList = evaluationOptionList;
    }

    public void setManagementId(int managementId) {
        this.managementId = managementId;
    }

    public void setNoOfAttempts(int noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public void setObtainedMarks(double obtainedMarks) {
        this.obtainedMarks = obtainedMarks;
    }

    public void setObtainedPercentage(double obtainedPercentage) {
        this.obtainedPercentage = obtainedPercentage;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public void setSupervisorId(String supervisorId) {
        this.supervisorId = supervisorId;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
