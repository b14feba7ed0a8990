package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result returned after an assessment is submitted.
 */
public class ModelPostAssessmentResponse {

    @SerializedName("assessmentResult")
    private String assessmentResult;
    @SerializedName("marksObtained")
    private String marksObtained;
    @SerializedName("postAssessmentStatus")
    private String postAssessmentStatus;
    @SerializedName("totalMarks")
    private String totalMarks;

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public String getPostAssessmentStatus() {
        return postAssessmentStatus;
    }

    public String getTotalMarks() {
        return totalMarks;
    }
}
