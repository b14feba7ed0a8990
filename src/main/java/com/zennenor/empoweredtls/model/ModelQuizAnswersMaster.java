/*
 * Groups a quiz result header, made of its id, quiz id, user id and status, with the
 * ModelQuizAnswersDetails rows that Gson reads or writes under the aPIQuizResultDetail key. The
 * accessors only read and assign fields; nothing here checks that the rows belong to this header.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelQuizAnswersMaster {
    @SerializedName("id")
    private Integer id;
    @SerializedName("quizId")
    private Integer quizId;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives (null, a String, a Double for
     * any number, or a map or list); callers must check the type before casting.
     */
    @SerializedName("quizResultStatus")
    private Object quizResultStatus;
    @SerializedName("userId")
    private Integer userId;


    @SerializedName("aPIQuizResultDetail")
    private List<ModelQuizAnswersDetails> quizAnswersDetailsList = null;

    /*-------------------------------------GETTERS-----------------------------------------*/

    public Integer getId() {
        return id;
    }

    public List<ModelQuizAnswersDetails> getQuizAnswersDetailsList() {
        return quizAnswersDetailsList;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public Object getQuizResultStatus() {
        return quizResultStatus;
    }

    public Integer getUserId() {
        return userId;
    }
    /*-------------------------------------SETTERS-----------------------------------------*/

    public void setId(Integer id) {
        this.id = id;
    }

    public void setQuizAnswersDetailsList(List<ModelQuizAnswersDetails> quizAnswersDetailsList) {
        this.quizAnswersDetailsList = quizAnswersDetailsList;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public void setQuizResultStatus(Object quizResultStatus) {
        this.quizResultStatus = quizResultStatus;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
