package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * One selectable answer to a survey question. The type parameter T is unused.
 */
public class ModelSurveyOption<T> {

    @c_2("id")
    private int id;


    @c_2("optionText")
    private String optionText;

    @c_2("questionId")
    private int questionId;
    /**
     * Has no serialization annotation, unlike the other fields. It holds the local selection state
     * and defaults to false.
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
