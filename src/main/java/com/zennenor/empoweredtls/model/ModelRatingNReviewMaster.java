package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.util.List;

/**
 * Holds rating totals for one course, with a count and an integer percentage for each star level,
 * plus the reviews read from "aPICourseReview".
 */
public class ModelRatingNReviewMaster {
    @c_2("average")
    private double average;

    @c_2("courseId")
    private int courseId;

    @c_2("courseTitle")
    private String courseTitle;

    @c_2("fiveStar")
    private int fiveStar;

    /**
     * An int, so any fractional part of the percentage is not kept. Nothing in this class keeps
     * the five percentages summing to 100.
     */
    @c_2("fiveStarPercentage")
    private int fiveStarPercentage;

    @c_2("fourStar")
    private int fourStar;

    @c_2("fourStarPercentage")
    private int fourStarPercentage;

    @c_2("id")
    private int id;

    @c_2("oneStar")
    private int oneStar;

    @c_2("oneStarPercentage")
    private int oneStarPercentage;

    @c_2("threeStar")
    private int threeStar;

    @c_2("threeStarPercentage")
    private int threeStarPercentage;

    @c_2("twoStar")
    private int twoStar;

    @c_2("twoStarPercentage")
    private int twoStarPercentage;

    @c_2("aPICourseReview")
    private List<ModelReviews> modelReviewsList = null;

    public double getAverage() {
        return average;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getFiveStar() {
        return fiveStar;
    }

    public int getFiveStarPercentage() {
        return fiveStarPercentage;
    }

    public int getFourStar() {
        return fourStar;
    }

    public int getFourStarPercentage() {
        return fourStarPercentage;
    }

    public int getId() {
        return id;
    }

    public List<ModelReviews> getModelReviewsList() {
        return modelReviewsList;
    }

    public int getOneStar() {
        return oneStar;
    }

    public int getOneStarPercentage() {
        return oneStarPercentage;
    }

    public int getThreeStar() {
        return threeStar;
    }

    public int getThreeStarPercentage() {
        return threeStarPercentage;
    }

    public int getTwoStar() {
        return twoStar;
    }

    public int getTwoStarPercentage() {
        return twoStarPercentage;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public void setFiveStarPercentage(int fiveStarPercentage) {
        this.fiveStarPercentage = fiveStarPercentage;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public void setFourStarPercentage(int fourStarPercentage) {
        this.fourStarPercentage = fourStarPercentage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModelReviewsList(List<ModelReviews> modelReviewsList) {
        this.modelReviewsList = modelReviewsList;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public void setOneStarPercentage(int oneStarPercentage) {
        this.oneStarPercentage = oneStarPercentage;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public void setThreeStarPercentage(int threeStarPercentage) {
        this.threeStarPercentage = threeStarPercentage;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public void setTwoStarPercentage(int twoStarPercentage) {
        this.twoStarPercentage = twoStarPercentage;
    }
}
