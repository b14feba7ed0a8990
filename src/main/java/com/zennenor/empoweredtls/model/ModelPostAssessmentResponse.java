/*
 * Read-only assessment result filled by Gson; the two status fields are plain Strings passed
 * through unchecked.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result returned after an assessment is submitted.
 */
public class ModelPostAssessmentResponse {

    @SerializedName("assessmentResult")
    private String assessmentResult;
    /**
     * A float while totalMarks is an int, so fractional marks such as 7.5 out of 10 keep their
     * fraction.
     */
    @SerializedName("marksObtained")
    private float marksObtained;
    @SerializedName("postAssessmentStatus")
    private String postAssessmentStatus;
    @SerializedName("totalMarks")
    private int totalMarks;

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public float getMarksObtained() {
        return marksObtained;
    }

    public String getPostAssessmentStatus() {
        return postAssessmentStatus;
    }

    public int getTotalMarks() {
        return totalMarks;
    }
}
