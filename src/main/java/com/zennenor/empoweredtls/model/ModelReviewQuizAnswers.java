/*
 * Holds one reviewed quiz answer mapped by Gson: quiz, question and option IDs with their texts,
 * the answer that was selected, and a correctness flag. Every field uses a boxed type or String,
 * so any value missing from the JSON is null rather than 0 or false.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelReviewQuizAnswers {

    @SerializedName("isCorrectAnswer")
    private Boolean isCorrectAnswer;
    @SerializedName("quizID")
    private Integer quizID;
    @SerializedName("quizOptionID")
    private Integer quizOptionID;
    @SerializedName("quizOptionText")
    private String quizOptionText;
    @SerializedName("quizQuestionID")
    private Integer quizQuestionID;
    @SerializedName("quizQuestionText")
    private String quizQuestionText;
    /**
     * selectedAnswer is stored as text, separate from quizOptionID, and nothing here links the two
     * values.
     */
    @SerializedName("selectedAnswer")
    private String selectedAnswer;

    /**
     * Returns a Boolean that may be null. Using it directly in an if or with ! unboxes it and
     * throws NullPointerException when the key was absent.
     */
    public Boolean getCorrectAnswer() {
        return isCorrectAnswer;
    }

    public Integer getQuizID() {
        return quizID;
    }

    public Integer getQuizOptionID() {
        return quizOptionID;
    }

    public String getQuizOptionText() {
        return quizOptionText;
    }

    public Integer getQuizQuestionID() {
        return quizQuestionID;
    }

    public String getQuizQuestionText() {
        return quizQuestionText;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setCorrectAnswer(Boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    /**
     * Integer IDs can be null, so comparing them with == compares references. Use equals for
     * values.
     */
    public void setQuizID(Integer quizID) {
        this.quizID = quizID;
    }

    public void setQuizOptionID(Integer quizOptionID) {
        this.quizOptionID = quizOptionID;
    }

    public void setQuizOptionText(String quizOptionText) {
        this.quizOptionText = quizOptionText;
    }

    public void setQuizQuestionID(Integer quizQuestionID) {
        this.quizQuestionID = quizQuestionID;
    }

    public void setQuizQuestionText(String quizQuestionText) {
        this.quizQuestionText = quizQuestionText;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
