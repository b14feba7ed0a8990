/*
 * Holds one course's teacher rating summary as parsed by Gson: an average, a count and a
 * percentage for each star level from one to five, and the list of individual reviews under the
 * JSON key aPICourseReview. Each field is bound to its JSON key by @SerializedName, so a Java
 * field can be renamed freely, but changing a key string breaks parsing. The class only stores
 * values. Nothing here computes the average or the percentages from the counts, so they stay as
 * the server sent them.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelTeacherRatingReviewMaster {

    /**
     * Boxed Double rather than double, so a missing or null average key reads as null instead of
     * 0.0; callers must check for null before unboxing.
     */
    @SerializedName("average")
    private Double average;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("courseTitle")
    private String courseTitle;
    /**
     * Each star count and its percentage are separate ints filled independently; a missing key
     * yields 0, and nothing ties a percentage to its count.
     */
    @SerializedName("fiveStar")
    private int fiveStar;
    @SerializedName("fiveStarPercentage")
    private int fiveStarPercentage;
    @SerializedName("fourStar")
    private int fourStar;
    @SerializedName("fourStarPercentage")
    private int fourStarPercentage;
    @SerializedName("id")
    private int id;
    @SerializedName("oneStar")
    private int oneStar;
    @SerializedName("oneStarPercentage")
    private int oneStarPercentage;
    /**
     * Gson fills this from the key aPICourseReview, not from the field name. It starts as null and
     * stays null when the key is absent, so iterate only after a null check.
     */
    @SerializedName("aPICourseReview")
    private List<ModelTeacherReviewDetails> teacherReviewDetails = null;
    @SerializedName("threeStar")
    private int threeStar;
    @SerializedName("threeStarPercentage")
    private int threeStarPercentage;
    @SerializedName("twoStar")
    private int twoStar;
    @SerializedName("twoStarPercentage")
    private int twoStarPercentage;

    public Double getAverage() {
        return average;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getFiveStar() {
        return fiveStar;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public int getFiveStarPercentage() {
        return fiveStarPercentage;
    }

    public void setFiveStarPercentage(int fiveStarPercentage) {
        this.fiveStarPercentage = fiveStarPercentage;
    }

    public int getFourStar() {
        return fourStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public int getFourStarPercentage() {
        return fourStarPercentage;
    }

    public void setFourStarPercentage(int fourStarPercentage) {
        this.fourStarPercentage = fourStarPercentage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOneStar() {
        return oneStar;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public int getOneStarPercentage() {
        return oneStarPercentage;
    }

    public void setOneStarPercentage(int oneStarPercentage) {
        this.oneStarPercentage = oneStarPercentage;
    }

    /**
     * Returns the parsed list itself, or null when the response had no aPICourseReview key.
     */
    public List<ModelTeacherReviewDetails> getTeacherReviewDetails() {
        return teacherReviewDetails;
    }

    public void setTeacherReviewDetails(List<ModelTeacherReviewDetails> teacherReviewDetails) {
        this.teacherReviewDetails = teacherReviewDetails;
    }

    public int getThreeStar() {
        return threeStar;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public int getThreeStarPercentage() {
        return threeStarPercentage;
    }

    public void setThreeStarPercentage(int threeStarPercentage) {
        this.threeStarPercentage = threeStarPercentage;
    }

    public int getTwoStar() {
        return twoStar;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public int getTwoStarPercentage() {
        return twoStarPercentage;
    }

    public void setTwoStarPercentage(int twoStarPercentage) {
        this.twoStarPercentage = twoStarPercentage;
    }
}
