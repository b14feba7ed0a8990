/*
 * processQuestionOptionID is a boxed Integer, so a missing id stays null and unboxing it would
 * throw. selected starts false on every parsed option. It has no transient modifier, so Gson still
 * writes it out if the object is serialised.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One answer option of a process-evaluation question. selected has no SerializedName key and
 * holds local selection state only.
 */
public class ModelEvalOptions {

    @SerializedName("processQuestionOptionID")
    private Integer processQuestionOptionID;
    @SerializedName("optionText")
    private String optionText;
    @SerializedName("isAnswer")
    private boolean isAnswer;
    /**
     * The field name keeps the spelling of the JSON key; only the annotation ties it to the key,
     * so the annotation must stay if the field is renamed.
     */
    @SerializedName("devidedMarks")
    private float devidedMarks;
    private boolean selected;

    public String getOptionText() {
        return optionText;
    }

    public Integer getProcessQuestionOptionID() {
        return processQuestionOptionID;
    }

    public float getDevidedMarks() {
        return devidedMarks;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
