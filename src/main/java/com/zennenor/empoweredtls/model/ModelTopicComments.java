/*
 * Models one discussion post and its replies as parsed from JSON, with ids for the course, user,
 * thread and parent post, a nesting level, a sort order, subject text and a file path and type.
 * The comments field holds more objects of this same class, so one response forms a tree: each
 * node carries its own comments list, which may in turn hold deeper replies. Code that walks the
 * tree must recurse and treat a null comments list as a leaf.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelTopicComments<T> {

    /**
     * Declared with the raw type ModelTopicComments, so elements come back unparameterized; the
     * list is null when the key is missing and empty when the JSON array is empty.
     */
    @SerializedName("comments")
    private List<ModelTopicComments> comments;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("date")
    private String date;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("id")
    private int id;
    /**
     * Level, parent id and thread id are kept as sent; nothing here checks them against the actual
     * nesting of the comments lists, and a missing key gives 0.
     */
    @SerializedName("postLevel")
    private int postLevel;
    @SerializedName("postParentId")
    private int postParentId;
    @SerializedName("postThreadId")
    private int postThreadId;
    /**
     * The key prePostUsename is used as it stands and must match the JSON spelling exactly.
     */
    @SerializedName("prePostUsename")
    private String prePostUsename;
    @SerializedName("sortOrder")
    private int sortOrder;
    @SerializedName("subjectText")
    private String subjectText;
    @SerializedName("useName")
    private String useName;
    @SerializedName("userId")
    private int userId;
    public List<ModelTopicComments> getComments() {
        return comments;
    }

    public void setComments(List<ModelTopicComments> comments) {
        this.comments = comments;
    }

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPostLevel() {
        return postLevel;
    }

    public void setPostLevel(int postLevel) {
        this.postLevel = postLevel;
    }

    public int getPostParentId() {
        return postParentId;
    }

    public void setPostParentId(int postParentId) {
        this.postParentId = postParentId;
    }

    public int getPostThreadId() {
        return postThreadId;
    }

    public void setPostThreadId(int postThreadId) {
        this.postThreadId = postThreadId;
    }

    public String getPrePostUsename() {
        return prePostUsename;
    }

    public void setPrePostUsename(String prePostUsename) {
        this.prePostUsename = prePostUsename;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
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
