/*
 * Holds a discussion entry with course, entry and post ids and a subject text. Each field maps
 * through @SerializedName to a JSON key identical to its capitalized name, and the accessors read
 * and write the fields directly.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelDiscussionNew<T> {

    /**
     * The ids are primitive ints, so a key missing from the JSON leaves 0.
     */
    @SerializedName("CourseId")
    private int CourseId;
    @SerializedName("Id")
    private int Id;
    @SerializedName("PostId")
    private int PostId;
    @SerializedName("SubjectText")
    private String SubjectText;

    public int getCourseId() {
        return CourseId;
    }

    public int getId() {
        return Id;
    }

    public int getPostId() {
        return PostId;
    }

    public String getSubjectText() {
        return SubjectText;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setPostId(int postId) {
        PostId = postId;
    }

    public void setSubjectText(String subjectText) {
        SubjectText = subjectText;
    }
}
