package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds one answer row for quiz review. The wrapper types mean any missing value stays null rather
 * than 0 or false.
 */
public class ModelReviewQuizAnswers {

    @c_2("isCorrectAnswer")
    private Boolean isCorrectAnswer;
    @c_2("quizID")
    private Integer quizID;
    @c_2("quizOptionID")
    private Integer quizOptionID;
    @c_2("quizOptionText")
    private String quizOptionText;
    @c_2("quizQuestionID")
    private Integer quizQuestionID;
    @c_2("quizQuestionText")
    private String quizQuestionText;
    @c_2("selectedAnswer")
    private String selectedAnswer;

    /**
     * Returns a Boolean that may be null, so unboxing it straight into a boolean throws a
     * NullPointerException when the value was never set.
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

    /**
     * The Integer IDs may be null, so compare them with equals or check for null first; == on
     * boxed values above the small cached range compares identity.
     */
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
