/*
 * Holds one answered question inside a ModelSubmitEvaluation, mapped to JSON by Gson through its
 * SerializedName keys; it only stores what callers set and checks nothing.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitEvaluationOption {
    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;
    @SerializedName("improvementAnswer")
    private String improvementAnswer;
    @SerializedName("marks")
    private int marks;
    /**
     * A list, so one question can carry several chosen option ids; it is null until set.
     */
    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;
    @SerializedName("optionText")
    private String optionText;
    /**
     * Both the key and the field begin with a capital O; setOptionType assigns the field without
     * this. because its parameter differs in case.
     */
    @SerializedName("OptionType")
    private String OptionType;
    /**
     * The Java name and the JSON key differ: the subjective answer text travels under
     * SelectedAnswer, so match server payloads by that key, not by the field name.
     */
    @SerializedName("SelectedAnswer")
    private String subjectiveAnswer;

    public String getImprovementAnswer() {
        return improvementAnswer;
    }

    public int getMarks() {
        return marks;
    }

    public List<Integer> getOptionAnswerId() {
        return optionAnswerId;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getOptionType() {
        return OptionType;
    }

    public int getReferenceQuestionID() {
        return referenceQuestionID;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setImprovementAnswer(String improvementAnswer) {
        this.improvementAnswer = improvementAnswer;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setOptionType(String optionType) {
        OptionType = optionType;
    }

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }
}
