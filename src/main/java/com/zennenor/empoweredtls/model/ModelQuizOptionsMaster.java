/*
 * Holds one answer option for a quiz question, mapped by Gson from the SerializedName keys and
 * linked to its question through quizQuestionId. The accessors only read and assign fields.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One answer option for a question. isSelected has no SerializedName key and holds local selection state
 * only.
 */
public class ModelQuizOptionsMaster {
    /**
     * Object-typed, so Gson stores whatever JSON value arrives, such as null or a String; callers
     * must check the type before casting.
     */
    @SerializedName("answerPicturePath")
    private Object answerPicturePath;

    @SerializedName("answerText")
    private String answerText;

    @SerializedName("id")
    private Integer id;

    /**
     * Boxed, so it is null when the key is absent; getCorrectAnswer then returns null, and using
     * that directly in a condition throws NullPointerException.
     */
    @SerializedName("isCorrectAnswer")
    private Boolean isCorrectAnswer;

    @SerializedName("quizQuestionId")
    private Integer quizQuestionId;

    /**
     * Starts false on each new object; setSelected is the only code here that changes it.
     */
    private boolean isSelected;

    /*--------------------------------------GETTERS----------------------------------------------*/

    public Object getAnswerPicturePath() {
        return answerPicturePath;
    }

    public String getAnswerText() {
        return answerText;
    }

    public Boolean getCorrectAnswer() {
        return isCorrectAnswer;
    }

    public Integer getId() {
        return id;
    }

    public Integer getQuizQuestionId() {
        return quizQuestionId;
    }

    public boolean isSelected() {
        return isSelected;
    }
    /*--------------------------------------SETTERS----------------------------------------------*/

    public void setAnswerPicturePath(Object answerPicturePath) {
        this.answerPicturePath = answerPicturePath;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setCorrectAnswer(Boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setQuizQuestionId(Integer quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
