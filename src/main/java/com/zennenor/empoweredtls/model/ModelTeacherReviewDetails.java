/*
 * Carries one review entry of the kind ModelTeacherRatingReviewMaster lists under aPICourseReview:
 * ids for the course, rating, teacher and user, plus the rating value, the review text and a date.
 * Gson fills each field from the key in its @SerializedName; a missing int key gives 0 and a
 * missing string key gives null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTeacherReviewDetails {
    @SerializedName("courseId")
    private int courseId;
    /**
     * Kept as the raw JSON string; nothing here parses it, so any date formatting or comparison
     * happens in callers.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private int id;
    @SerializedName("ratingId")
    private int ratingId;
    @SerializedName("teacherId")
    private int teacherId;
    /**
     * Plain int with no range check; whatever number arrives is kept.
     */
    @SerializedName("teacherReviewRating")
    private int teacherReviewRating;
    @SerializedName("teacherReviewText")
    private String teacherReviewText;
    /**
     * The key useName must match the JSON exactly, since Gson key matching is spelling- and
     * case-sensitive.
     */
    @SerializedName("useName")
    private String useName;
    @SerializedName("userId")
    private int userId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRatingId() {
        return ratingId;
    }

    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getTeacherReviewRating() {
        return teacherReviewRating;
    }

    public void setTeacherReviewRating(int teacherReviewRating) {
        this.teacherReviewRating = teacherReviewRating;
    }

    public String getTeacherReviewText() {
        return teacherReviewText;
    }

    public void setTeacherReviewText(String teacherReviewText) {
        this.teacherReviewText = teacherReviewText;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
