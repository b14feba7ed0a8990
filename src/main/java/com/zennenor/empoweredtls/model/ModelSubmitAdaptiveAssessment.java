/*
 * Request body that pairs a section name with the list of answered questions, where each answer
 * carries its own course and module IDs.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAdaptiveAssessment<T> {

    /**
     * The getter and setter keep the lowercase leading "a" of the field name, as in
     * getaPIPostQuestionDetails.
     */
    @SerializedName("aPIPostQuestionDetails")
    private List<ModelSubmitAdaptiveOption> aPIPostQuestionDetails;

    @SerializedName("section")
    private String section;

    public String getSection() {
        return section;
    }

    public List<ModelSubmitAdaptiveOption> getaPIPostQuestionDetails() {
        return aPIPostQuestionDetails;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setaPIPostQuestionDetails(List<ModelSubmitAdaptiveOption> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }

}
