package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.util.List;

/**
 * Holds one comment post; the nested comments list gives the replies, so one object can hold a
 * whole tree.
 */
public class ModelTopicComments<T> {

    @c_2("comments")
    private List<ModelTopicComments> comments;
    @c_2("courseId")
    private int courseId;
    @c_2("date")
    private String date;
    @c_2("filePath")
    private String filePath;
    @c_2("fileType")
    private String fileType;
    @c_2("id")
    private int id;
    @c_2("postLevel")
    private int postLevel;
    @c_2("postParentId")
    private int postParentId;
    @c_2("postThreadId")
    private int postThreadId;
    @c_2("prePostUsename")
    private String prePostUsename;
    @c_2("sortOrder")
    private int sortOrder;
    @c_2("subjectText")
    private String subjectText;
    @c_2("useName")
    private String useName;
    @c_2("userId")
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
