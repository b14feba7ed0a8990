package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.util.List;

/**
 * One survey question together with its answer options. The type parameter T is unused.
 */
public class ModelSurveyQuestion<T> {
    @c_2("id")
    private int id;

    @c_2("question")
    private String question;


    @c_2("section")
    private String section;

    @c_2("optionType")
    private String optionType;


    @c_2("surveyId")
    private int surveyId;



    /**
     * The field name differs from its key "isMultipleChoice"; the key, not the name, is what must
     * match the payload.
     */
    @c_2("isMultipleChoice")
    private boolean isMultiChoiceQue;


    /**
     * The misspelled key must stay as written to match the payload.
     */
    @c_2("allowSkipAswering")
    private boolean allowSkipAswering;


    @c_2("status")
    private boolean status;


    /**
     * Declared with the raw ModelSurveyOption type. It stays null when the payload has no options,
     * so check it before iterating.
     */
    @c_2("aPISurveyOption")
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
