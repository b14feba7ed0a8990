/*
 * One answered question in an assessment submission: chosen option IDs, option type and question
 * reference, plus a free-text answer string. Unlike ModelSubmitAdaptiveOption, it carries no
 * course or module IDs.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAssessmentOptions<T> {
    /**
     * Several option IDs can be sent for one question, and an empty list goes out as [].
     */
    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;

    @SerializedName("OptionType")
    private String OptionType;

    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;

    /**
     * The key is "SelectedAnswer" with a capital S while the field is selectedAnswer; only the
     * annotation decides the JSON name.
     */
    @SerializedName("SelectedAnswer")
    private String selectedAnswer;

    public List<Integer> getOptionAnswerId() {
        return optionAnswerId;
    }

    public String getOptionType() {
        return OptionType;
    }

    public int getReferenceQuestionID() {
        return referenceQuestionID;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setOptionType(String optionType) {
        OptionType = optionType;
    }

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
