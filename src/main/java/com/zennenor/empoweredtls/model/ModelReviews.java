/*
 * Holds one course review mapped by Gson: course, review, rating and user IDs, a date string, a
 * rating value, the review text and the poster's name. Every numeric field is a boxed Integer, so
 * a value missing from the JSON is null and unboxing it throws NullPointerException.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelReviews {

    @SerializedName("courseId")
    private Integer courseId;
    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private Integer id;
    @SerializedName("ratingId")
    private Integer ratingId;
    /**
     * No range is enforced on reviewRating. Any integer or null is stored as received.
     */
    @SerializedName("reviewRating")
    private Integer reviewRating;
    @SerializedName("reviewText")
    private String reviewText;
    /**
     * The field name and the JSON key are both useName. Gson matches keys exactly, so the
     * annotation must keep this text.
     */
    @SerializedName("useName")
    private String useName;
    @SerializedName("userId")
    private Integer userId;

    public Integer getCourseId() {
        return courseId;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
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

    public String getUseName() {
        return useName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    /**
     * The date is stored as received, so sorting or formatting it needs parsing first.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
