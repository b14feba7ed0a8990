package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds one review of a teacher on a course. The annotation strings are the JSON keys and must
 * match the payload exactly.
 */
public class ModelTeacherReviewDetails {
    @c_2("courseId")
    private int courseId;
    @c_2("date")
    private String date;
    @c_2("id")
    private int id;
    @c_2("ratingId")
    private int ratingId;
    @c_2("teacherId")
    private int teacherId;
    @c_2("teacherReviewRating")
    private int teacherReviewRating;
    @c_2("teacherReviewText")
    private String teacherReviewText;
    /**
     * The key really is "useName", so the field and the key must be kept spelled alike.
     */
    @c_2("useName")
    private String useName;
    @c_2("userId")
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
