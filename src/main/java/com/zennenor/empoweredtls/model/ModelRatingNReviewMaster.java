/*
 * Holds a course's rating summary as Gson maps it from JSON: the average, a count and a percentage
 * for each star level from one to five, and the ModelReviews list under the aPICourseReview key.
 * Every value is stored as received; nothing here derives a percentage from the counts or the
 * average from the stars, so changing one value through a setter leaves the related values
 * untouched. The accessors only read and assign fields.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelRatingNReviewMaster {
    /**
     * Primitive double, so a missing key leaves 0.0, which a reader cannot tell apart from a real
     * zero average.
     */
    @SerializedName("average")
    private double average;

    @SerializedName("courseId")
    private int courseId;

    @SerializedName("courseTitle")
    private String courseTitle;

    @SerializedName("fiveStar")
    private int fiveStar;

    /**
     * The percentages are ints, so a JSON value with a fraction such as 33.3 makes Gson's int
     * parsing throw rather than round.
     */
    @SerializedName("fiveStarPercentage")
    private int fiveStarPercentage;

    @SerializedName("fourStar")
    private int fourStar;

    @SerializedName("fourStarPercentage")
    private int fourStarPercentage;

    /**
     * Primitive, so a missing key leaves 0 here as in the other int fields.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("oneStar")
    private int oneStar;

    @SerializedName("oneStarPercentage")
    private int oneStarPercentage;

    @SerializedName("threeStar")
    private int threeStar;

    @SerializedName("threeStarPercentage")
    private int threeStarPercentage;

    @SerializedName("twoStar")
    private int twoStar;

    @SerializedName("twoStarPercentage")
    private int twoStarPercentage;

    /**
     * Null rather than empty when the key is absent; a JSON empty array gives an empty list.
     */
    @SerializedName("aPICourseReview")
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

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it are seen here.
     */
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
