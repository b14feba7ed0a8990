/*
 * Holds one quiz question as Gson reads it from JSON by the SerializedName keys, together with its
 * answer options in quizOptionsMasterList under the aPIQuizOptionMaster key. Every field is a
 * boxed or reference type, so any key absent from the JSON leaves null, and the accessors only
 * read and assign fields without checks.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelQuizMaster {
    @SerializedName("answersArePictures")
    private Boolean answersArePictures;

    /**
     * hint, noOfOption, picturePath and quizTitle are typed Object, so Gson stores whatever JSON
     * value arrives: null, a String, a Double for any number, or a map or list; callers must check
     * the type before casting.
     */
    @SerializedName("hint")
    private Object hint;

    @SerializedName("id")
    private Integer id;

    @SerializedName("isActive")
    private Boolean isActive;

    /**
     * Boxed Integer, so unboxing a null mark into an int throws NullPointerException.
     */
    @SerializedName("mark")
    private Integer mark;

    @SerializedName("noOfOption")
    private Object noOfOption;

    @SerializedName("picturePath")
    private Object picturePath;

    @SerializedName("question")
    private String question;

    @SerializedName("quizId")
    private Integer quizId;

    @SerializedName("quizTitle")
    private Object quizTitle;

    @SerializedName("randomizeSequence")
    private Boolean randomizeSequence;

    @SerializedName("aPIQuizOptionMaster")
    private List<ModelQuizOptionsMaster> quizOptionsMasterList = null;

    /*-------------------------------------GETTERS-----------------------------------------*/

    public Boolean getActive() {
        return isActive;
    }

    public Boolean getAnswersArePictures() {
        return answersArePictures;
    }

    public Object getHint() {
        return hint;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMark() {
        return mark;
    }

    public Object getNoOfOption() {
        return noOfOption;
    }

    public Object getPicturePath() {
        return picturePath;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getQuizId() {
        return quizId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it or its options
     * are seen by every holder of this question.
     */
    public List<ModelQuizOptionsMaster> getQuizOptionsMasterList() {
        return quizOptionsMasterList;
    }

    public Object getQuizTitle() {
        return quizTitle;
    }

    public Boolean getRandomizeSequence() {
        return randomizeSequence;
    }
    /*-------------------------------------SETTERS-----------------------------------------*/

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setAnswersArePictures(Boolean answersArePictures) {
        this.answersArePictures = answersArePictures;
    }

    public void setHint(Object hint) {
        this.hint = hint;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMark(Integer mark) {
        this.mark = mark;
    }

    public void setNoOfOption(Object noOfOption) {
        this.noOfOption = noOfOption;
    }

    public void setPicturePath(Object picturePath) {
        this.picturePath = picturePath;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public void setQuizOptionsMasterList(List<ModelQuizOptionsMaster> quizOptionsMasterList) {
        this.quizOptionsMasterList = quizOptionsMasterList;
    }

    public void setQuizTitle(Object quizTitle) {
        this.quizTitle = quizTitle;
    }

    public void setRandomizeSequence(Boolean randomizeSequence) {
        this.randomizeSequence = randomizeSequence;
    }
}
