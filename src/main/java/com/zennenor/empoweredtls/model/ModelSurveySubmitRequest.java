/*
 * Top-level survey submission body: one id plus the ModelSurveySubmitOption answers, listed under
 * the key answerDeatils.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSurveySubmitRequest<T> {

    /**
     * The field is named SurveyId but is sent as surveyResultId; getSurveyId and setSurveyId read
     * and write that value.
     */
    @SerializedName("surveyResultId")
    private  int SurveyId;

    @SerializedName("answerDeatils")
    private List<ModelSurveySubmitOption> modelSurveySubmitOptionList;

    public ModelSurveySubmitRequest() {
    }

    public List<ModelSurveySubmitOption> getModelSurveySubmitOptionList() {
        return modelSurveySubmitOptionList;
    }

    public int getSurveyId() {
        return SurveyId;
    }

    public void setModelSurveySubmitOptionList(List<ModelSurveySubmitOption> modelSurveySubmitOptionList) {
        this.modelSurveySubmitOptionList = modelSurveySubmitOptionList;
    }

    public void setSurveyId(int surveyId) {
        SurveyId = surveyId;
    }
}
