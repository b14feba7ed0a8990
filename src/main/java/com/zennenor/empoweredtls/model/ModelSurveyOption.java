/*
 * Holds one selectable option of a survey question, filled by Gson from id, optionText and
 * questionId, plus a selection flag read and written through isSelected and setSelected.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSurveyOption<T> {

    @SerializedName("id")
    private int id;


    @SerializedName("optionText")
    private String optionText;

    @SerializedName("questionId")
    private int questionId;
    /**
     * Has no SerializedName; with Gson's default settings it is still serialized under its own
     * field name. It starts false.
     */
    private boolean isSelected;


    public ModelSurveyOption() {
    }

    public int getId() {
        return id;
    }

    public String getOptionText() {
        return optionText;
    }


    public int getQuestionId() {
        return questionId;
    }



    public void setId(int id) {
        this.id = id;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }



    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
