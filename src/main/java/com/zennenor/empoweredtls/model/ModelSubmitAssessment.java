package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.util.List;

/**
 * Non-adaptive submission; its keys are capitalised, such as "CourseID", unlike
 * ModelStartAssessment's camel-case keys.
 */
public class ModelSubmitAssessment<T> {

    @c_2("aPIPostQuestionDetails")
    private List<ModelSubmitAssessmentOptions> aPIPostQuestionDetails;

    /**
     * The field names start with a capital letter, so the setters assign them without this.
     */
    @c_2("AssessmentSheetConfigID")
    private int AssessmentSheetConfigID;

    @c_2("CourseID")
    private int CourseID;

    @c_2("IsAdaptiveLearning")
    private boolean IsAdaptiveLearning;

    @c_2("IsContentAssessment")
    private boolean IsContentAssessment;

    @c_2("IsPreAssessment")
    private boolean IsPreAssessment;

    @c_2("ModuleID")
    private int ModuleID;

    /**
     * section alone keeps a lowercase key, matching ModelSubmitAdaptiveAssessment.
     */
    @c_2("section")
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
