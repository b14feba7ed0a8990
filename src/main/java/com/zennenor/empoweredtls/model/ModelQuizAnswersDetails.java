package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * One answer row that links a result, a question and the chosen option by id. Every field is a
 * boxed Integer, so any of them may be null when the key is missing.
 */
public class ModelQuizAnswersDetails {
    @c_2("id")
    private Integer id;
    @c_2("quizOptionId")
    private Integer quizOptionId;
    @c_2("quizQuestionId")
    private Integer quizQuestionId;
    @c_2("quizResultId")
    private Integer quizResultId;

    /*-------------------------------------GETTERS-----------------------------------------*/

    public Integer getId() {
        return id;
    }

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
