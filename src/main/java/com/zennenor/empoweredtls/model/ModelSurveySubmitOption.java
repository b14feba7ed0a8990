/*
 * Holds one answer within a ModelSurveySubmitRequest, sent by Gson under the annotated keys: the
 * question id, its option type, the chosen option ids, the section and any free-text answer.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSurveySubmitOption<T> {

    /**
     * The capitalized field names do not reach the JSON, because the annotations decide the keys;
     * ServeyQuestionId goes out as surveyQuestionId.
     */
    @SerializedName("surveyQuestionId")
    private int ServeyQuestionId;

    @SerializedName("optionType")
    private String optionType;

    /**
     * A list, so one answer can name several options; it is null if never set.
     */
    @SerializedName("surveyOptionId")
    private List<Integer> ServeyOptionId;

    @SerializedName("section")
    private String Section;

    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;

    public ModelSurveySubmitOption() {
    }

    public String getOptionType() {
        return optionType;
    }

    public String getSection() {
        return Section;
    }

    public List<Integer> getServeyOptionId() {
        return ServeyOptionId;
    }

    public int getServeyQuestionId() {
        return ServeyQuestionId;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    /**
     * Setters here assign without this. because each field and its parameter differ in case.
     */
    public void setSection(String section) {
        Section = section;
    }

    public void setServeyOptionId(List<Integer> serveyOptionId) {
        ServeyOptionId = serveyOptionId;
    }

    public void setServeyQuestionId(int serveyQuestionId) {
        ServeyQuestionId = serveyQuestionId;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }
}
