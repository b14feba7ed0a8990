/*
 * Holds one course rating record bound to JSON keys through Gson's @SerializedName: an average,
 * one field for each star level from one to five, and a single review's rating and text.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPostRating {

    /**
     * Every numeric field is a boxed Integer, so a key absent from the payload leaves it null
     * rather than 0; code that unboxes it into an int must check for null first or it will throw.
     */
    @SerializedName("average")
    private Integer average;
    @SerializedName("courseId")
    private Integer courseId;
    @SerializedName("fiveStar")
    private Integer fiveStar;
    @SerializedName("fourStar")
    private Integer fourStar;
    @SerializedName("oneStar")
    private Integer oneStar;
    /**
     * The JSON key is capitalized "RatingId", unlike its neighbours; the annotation string, not
     * the Java name, is what has to match the payload.
     */
    @SerializedName("RatingId")
    private Integer ratingId;
    /**
     * reviewRating and reviewText are stored separately from the star-level fields, and nothing in
     * this class keeps the two sets in step.
     */
    @SerializedName("reviewRating")
    private Integer reviewRating;
    @SerializedName("reviewText")
    private String reviewText;
    @SerializedName("threeStar")
    private Integer threeStar;
    @SerializedName("twoStar")
    private Integer twoStar;

    public Integer getAverage() {
        return average;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getFiveStar() {
        return fiveStar;
    }

    public Integer getFourStar() {
        return fourStar;
    }

    public Integer getOneStar() {
        return oneStar;
    }

    public Integer getRatingId() {
        return ratingId;
    }

    public Integer getReviewRating() {
        return reviewRating;
    }

    public String getReviewText() {
        return reviewText;
    }

    public Integer getThreeStar() {
        return threeStar;
    }

    public Integer getTwoStar() {
        return twoStar;
    }

    public void setAverage(Integer average) {
        this.average = average;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setFiveStar(Integer fiveStar) {
        this.fiveStar = fiveStar;
    }

    public void setFourStar(Integer fourStar) {
        this.fourStar = fourStar;
    }

    public void setOneStar(Integer oneStar) {
        this.oneStar = oneStar;
    }

    public void setRatingId(Integer ratingId) {
        this.ratingId = ratingId;
    }

    public void setReviewRating(Integer reviewRating) {
        this.reviewRating = reviewRating;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public void setThreeStar(Integer threeStar) {
        this.threeStar = threeStar;
    }

    public void setTwoStar(Integer twoStar) {
        this.twoStar = twoStar;
    }
}
