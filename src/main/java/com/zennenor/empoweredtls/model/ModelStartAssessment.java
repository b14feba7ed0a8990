/*
 * Carries the course, module and assessment sheet config IDs, plus three mode flags, for starting
 * an assessment. All six values are given together through the constructor, which is the only one,
 * so code can't create an empty instance. The setters can change any value later, and Gson writes
 * whatever the fields hold when it serializes.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for starting an assessment; each field is bound to its JSON key through SerializedName.
 */
public class ModelStartAssessment<T> {
    /**
     * Copies each argument into the field of the same name without checks, so zero or negative IDs
     * are stored as given.
     */
    public ModelStartAssessment(
            int courseID, int moduleID, int assessmentSheetConfigID,
            boolean isPreAssessment, boolean isContentAssessment,
            boolean isAdaptiveLearning)
    {
        this.courseID = courseID;
        this.moduleID = moduleID;
        this.assessmentSheetConfigID = assessmentSheetConfigID;
        this.isPreAssessment = isPreAssessment;
        this.isContentAssessment = isContentAssessment;
        this.isAdaptiveLearning = isAdaptiveLearning;
    }

    @SerializedName("courseID")
    private int courseID;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("assessmentSheetConfigID")
    private int assessmentSheetConfigID;
    /**
     * The JSON keys keep the "is" prefix of the field names, so "isPreAssessment" is sent even
     * though the accessor is isPreAssessment() and the setter drops the prefix.
     */
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;
    @SerializedName("isContentAssessment")
    private boolean isContentAssessment;
    @SerializedName("isAdaptiveLearning")
    private boolean isAdaptiveLearning;

    public int getAssessmentSheetConfigID() {
        return assessmentSheetConfigID;
    }

    public int getCourseID() {
        return courseID;
    }

    public int getModuleID() {
        return moduleID;
    }

    public boolean isAdaptiveLearning() {
        return isAdaptiveLearning;
    }

    public boolean isContentAssessment() {
        return isContentAssessment;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public void setAdaptiveLearning(boolean adaptiveLearning) {
        isAdaptiveLearning = adaptiveLearning;
    }

    public void setAssessmentSheetConfigID(int assessmentSheetConfigID) {
        this.assessmentSheetConfigID = assessmentSheetConfigID;
    }

    public void setContentAssessment(boolean contentAssessment) {
        isContentAssessment = contentAssessment;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setPreAssessment(boolean preAssessment) {
        isPreAssessment = preAssessment;
    }
}
