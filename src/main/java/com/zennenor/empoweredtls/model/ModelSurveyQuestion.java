/*
 * Holds one survey question as received through Gson, with its options as a list of
 * ModelSurveyOption under the key aPISurveyOption. The multiple-choice, skip and status flags are
 * copied straight from JSON booleans, and the class itself enforces none of them.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSurveyQuestion<T> {
    @SerializedName("id")
    private int id;

    @SerializedName("question")
    private String question;


    @SerializedName("section")
    private String section;

    @SerializedName("optionType")
    private String optionType;


    @SerializedName("surveyId")
    private int surveyId;



    /**
     * The Java name and the JSON key differ: isMultipleChoice fills isMultiChoiceQue, which is
     * read through isMultiChoiceQue().
     */
    @SerializedName("isMultipleChoice")
    private boolean isMultiChoiceQue;


    /**
     * The key must stay exactly as spelled to match incoming JSON; a missing key leaves the flag
     * false.
     */
    @SerializedName("allowSkipAswering")
    private boolean allowSkipAswering;


    @SerializedName("status")
    private boolean status;


    /**
     * Raw ModelSurveyOption list that is null when the JSON lacks the key, so check before
     * iterating. Its accessors keep the lowercase a, as in getaPISurveyOption and
     * setaPISurveyOption.
     */
    @SerializedName("aPISurveyOption")
    private List<ModelSurveyOption> aPISurveyOption;

    public ModelSurveyQuestion() {
    }

    public int getId() {
        return id;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getQuestion() {
        return question;
    }



    public String getSection() {
        return section;
    }

    public List<ModelSurveyOption> getaPISurveyOption() {
        return aPISurveyOption;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public boolean isAllowSkipAswering() {
        return allowSkipAswering;
    }

    public boolean isMultiChoiceQue() {
        return isMultiChoiceQue;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAllowSkipAswering(boolean allowSkipAswering) {
        this.allowSkipAswering = allowSkipAswering;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMultiChoiceQue(boolean multiChoiceQue) {
        isMultiChoiceQue = multiChoiceQue;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }



    public void setSection(String section) {
        this.section = section;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setaPISurveyOption(List<ModelSurveyOption> aPISurveyOption) {
        this.aPISurveyOption = aPISurveyOption;
    }
}
