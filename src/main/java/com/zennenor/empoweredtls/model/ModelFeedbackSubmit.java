/*
 * One submitted answer, filled through setters and written by Gson. courseId and moduleId are ints
 * and default to 0. Every other field is boxed or a string, so any that are never set stay null
 * and Gson's default settings leave them out. This lets one shape carry an option answer, a rating
 * or a text answer with only the keys that apply.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One answer of a course-feedback submission. The type parameter T is unused.
 */
public class ModelFeedbackSubmit<T> {

    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("questionId")
    private Integer questionId;
    @SerializedName("questionType")
    private String questionType;
    @SerializedName("optionId")
    private Integer optionId;
    @SerializedName("rating")
    private Integer rating;
    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }
}
