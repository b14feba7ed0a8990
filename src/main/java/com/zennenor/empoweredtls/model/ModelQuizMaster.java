package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.util.List;

/**
 * One quiz question together with its options, which are read from the "aPIQuizOptionMaster" key.
 * Fields typed Object keep whatever value shape the deserializer produces.
 */
public class ModelQuizMaster {
    @c_2("answersArePictures")
    private Boolean answersArePictures;

    @c_2("hint")
    private Object hint;

    @c_2("id")
    private Integer id;

    @c_2("isActive")
    private Boolean isActive;

    @c_2("mark")
    private Integer mark;

    @c_2("noOfOption")
    private Object noOfOption;

    @c_2("picturePath")
    private Object picturePath;

    @c_2("question")
    private String question;

    @c_2("quizId")
    private Integer quizId;

    @c_2("quizTitle")
    private Object quizTitle;

    @c_2("randomizeSequence")
    private Boolean randomizeSequence;

    @c_2("aPIQuizOptionMaster")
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

    public List<ModelQuizOptionsMaster> getQuizOptionsMasterList() {
        return quizOptionsMasterList;
    }

    public Object getQuizTitle() {
        return quizTitle;
    }

    /**
     * May be null. Only the flag is stored, and this class does no shuffling.
     */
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
