/*
 * Carries one question-and-answer entry as five strings: the question's text and type, the given
 * answer, a subjective answer and a review note, each set and read through plain accessors, and it
 * can pass through Java serialization.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape, and adding,
 * removing or renaming a field makes previously serialized copies fail to read back.
 */
public class ModelPreviewQnA implements Serializable {

    private String answerReview;
    private String givenAnswer;
    private String questionText;
    private String questionType;
    private String subjectiveAnswer;

    public String getAnswerReview() {
        return answerReview;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setAnswerReview(String answerReview) {
        this.answerReview = answerReview;
    }

    public void setGivenAnswer(String givenAnswer) {
        this.givenAnswer = givenAnswer;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }
}
