/*
 * Holds one answer row that Gson maps to or from JSON by the SerializedName keys, tying an option
 * id, a question id and a result id under its own id. All fields are boxed Integers, so any key
 * missing from the JSON leaves null, and the accessors return and store values unchanged.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelQuizAnswersDetails {
    @SerializedName("id")
    private Integer id;
    @SerializedName("quizOptionId")
    private Integer quizOptionId;
    @SerializedName("quizQuestionId")
    private Integer quizQuestionId;
    @SerializedName("quizResultId")
    private Integer quizResultId;

    /*-------------------------------------GETTERS-----------------------------------------*/

    public Integer getId() {
        return id;
    }

    /**
     * May return null when the key was absent; unboxing it to int then throws
     * NullPointerException.
     */
    public Integer getQuizOptionId() {
        return quizOptionId;
    }

    public Integer getQuizQuestionId() {
        return quizQuestionId;
    }

    public Integer getQuizResultId() {
        return quizResultId;
    }
    /*-------------------------------------SETTERS-----------------------------------------*/

    public void setId(Integer id) {
        this.id = id;
    }

    public void setQuizOptionId(Integer quizOptionId) {
        this.quizOptionId = quizOptionId;
    }

    public void setQuizQuestionId(Integer quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }

    public void setQuizResultId(Integer quizResultId) {
        this.quizResultId = quizResultId;
    }
}
