/*
 * Gson fills the annotated question fields from the response. The question screen records its
 * place in queIndex, missedQueIndex and questionSkipped through setters. The getter returns the
 * parsed options list itself, so selections made on its options stay on this question.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Process-evaluation question with its options. queIndex, missedQueIndex and questionSkipped
 * have no SerializedName key and hold local state set by the question screen.
 */
public class ModelEvalQuesMaster {

    @SerializedName("id")
    private int id;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("category")
    private String category;
    @SerializedName("section")
    private String section;
    @SerializedName("marks")
    private int marks;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("allowNA")
    private boolean allowNA;
    /**
     * Stays null when the key is missing; nothing here replaces it with an empty list.
     */
    @SerializedName("evalOptionList")
    private List<ModelEvalOptions> evalOptionList;
    /**
     * These three start at 0, 0 and false on every parsed instance; they are not transient, so
     * Gson would still write them out if this object were serialised.
     */
    private int queIndex;
    private int missedQueIndex;
    private boolean questionSkipped;

    public String getCategory() {
        return category;
    }

    public List<ModelEvalOptions> getEvalOptionList() {
        return evalOptionList;
    }

    public int getId() {
        return id;
    }

    public int getMarks() {
        return marks;
    }

    public int getMissedQueIndex() {
        return missedQueIndex;
    }

    public String getOptionType() {
        return optionType;
    }

    public int getQueIndex() {
        return queIndex;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getSection() {
        return section;
    }

    public boolean isAllowNA() {
        return allowNA;
    }

    public boolean isQuestionSkipped() {
        return questionSkipped;
    }

    public void setMissedQueIndex(int missedQueIndex) {
        this.missedQueIndex = missedQueIndex;
    }

    public void setQueIndex(int queIndex) {
        this.queIndex = queIndex;
    }

    public void setQuestionSkipped(boolean questionSkipped) {
        this.questionSkipped = questionSkipped;
    }
}
