/*
 * Filled field by field through setters and passed whole as a Serializable extra. Every field must
 * therefore stay serialisable, including the ModelPreviewQnA list, which works only if that type
 * and the list implementation are serialisable too. percentage has a setter but no getter here.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;
import java.util.List;

/**
 * Summary of a finished process evaluation, handed between screens as an Intent extra.
 */
public class ModelEvaluationPreview implements Serializable {

    private String auditType;
    private String authName;
    private int countOfExtremeViolation;
    private String evalDate;
    /**
     * Marks, total and percentage are held as strings the caller has already formatted; no
     * arithmetic is done on them here.
     */
    private String marksObtained;
    private String percentage;
    private List<ModelPreviewQnA> previewQnAList;
    /**
     * starRating and countOfExtremeViolation read as 0 when never set.
     */
    private int starRating;
    private String storeName;
    private String totalMarks;

    public String getAuditType() {
        return auditType;
    }

    public String getAuthName() {
        return authName;
    }

    public int getCountOfExtremeViolation() {
        return countOfExtremeViolation;
    }

    public String getEvalDate() {
        return evalDate;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public List<ModelPreviewQnA> getPreviewQnAList() {
        return previewQnAList;
    }

    public int getStarRating() {
        return starRating;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setCountOfExtremeViolation(int countOfExtremeViolation) {
        this.countOfExtremeViolation = countOfExtremeViolation;
    }

    public void setEvalDate(String evalDate) {
        this.evalDate = evalDate;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setPreviewQnAList(List<ModelPreviewQnA> previewQnAList) {
        this.previewQnAList = previewQnAList;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }
}
