/*
 * Request body that submits an assessment's answers, with the section name and one
 * ModelSubmitAssessmentOptions per answered question. It carries the same course, module, sheet
 * config and three flag values as ModelStartAssessment, but under keys with a leading capital such
 * as "CourseID" and "IsPreAssessment" instead of "courseID" and "isPreAssessment". Values copied
 * between the two classes therefore go out under different JSON names.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAssessment<T> {

    @SerializedName("aPIPostQuestionDetails")
    private List<ModelSubmitAssessmentOptions> aPIPostQuestionDetails;

    /**
     * Field names match their capitalized keys; the setters assign them without this because each
     * parameter differs from its field only in case.
     */
    @SerializedName("AssessmentSheetConfigID")
    private int AssessmentSheetConfigID;

    @SerializedName("CourseID")
    private int CourseID;

    /**
     * The three flags are primitives, so any left unset are sent as false, just as unset IDs are
     * sent as 0.
     */
    @SerializedName("IsAdaptiveLearning")
    private boolean IsAdaptiveLearning;

    @SerializedName("IsContentAssessment")
    private boolean IsContentAssessment;

    @SerializedName("IsPreAssessment")
    private boolean IsPreAssessment;

    @SerializedName("ModuleID")
    private int ModuleID;

    /**
     * section is the only one of the scalar fields whose key is lowercase.
     */
    @SerializedName("section")
    private String section;

    public List<ModelSubmitAssessmentOptions> getaPIPostQuestionDetails() {
        return aPIPostQuestionDetails;
    }

    public int getAssessmentSheetConfigID() {
        return AssessmentSheetConfigID;
    }

    public int getCourseID() {
        return CourseID;
    }

    public int getModuleID() {
        return ModuleID;
    }

    public String getSection() {
        return section;
    }

    public boolean isAdaptiveLearning() {
        return IsAdaptiveLearning;
    }

    public boolean isContentAssessment() {
        return IsContentAssessment;
    }

    public boolean isPreAssessment() {
        return IsPreAssessment;
    }

    public void setAdaptiveLearning(boolean adaptiveLearning) {
        IsAdaptiveLearning = adaptiveLearning;
    }

    public void setAssessmentSheetConfigID(int assessmentSheetConfigID) {
        AssessmentSheetConfigID = assessmentSheetConfigID;
    }

    public void setContentAssessment(boolean contentAssessment) {
        IsContentAssessment = contentAssessment;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public void setModuleID(int moduleID) {
        ModuleID = moduleID;
    }

    public void setPreAssessment(boolean preAssessment) {
        IsPreAssessment = preAssessment;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setaPIPostQuestionDetails(List<ModelSubmitAssessmentOptions> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }
}
