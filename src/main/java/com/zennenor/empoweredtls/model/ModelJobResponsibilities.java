package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * One job responsibility line for a user. It holds three ids side by side (id,
 * jobResponsibilityId, jobResponsibilityDetailId), each with its own accessors. All int fields
 * read 0 when unset.
 */
public class ModelJobResponsibilities<T> {

    public ModelJobResponsibilities() {
    }
    @c_2("jobResponsibilityDetailId")
    private int jobResponsibilityDetailId;
    @c_2("jobResponsibilityId")
    private int jobResponsibilityId;
    @c_2("jobDescription")
    private String jobDescription;
    @c_2("additionalDescription")
    private String additionalDescription;
    /**
     * The spelling "responsibile" is shared by the c_2 string, the field and both accessors; keep
     * all four in step when renaming any of them.
     */
    @c_2("responsibileUserId")
    private int responsibileUserId;
    @c_2("id")
    private int id;
    /**
     * isDeleted is an int flag here too and is tested as a number.
     */
    @c_2("isDeleted")
    private int isDeleted;
    @c_2("createdBy")
    private int createdBy;
    @c_2("createdDate")
    private String createdDate;
    @c_2("modifiedBy")
    private int modifiedBy;
    @c_2("modifiedDate")
    private String modifiedDate;
    @c_2("userName")
    private String userName;
    /**
     * user is text and is kept apart from the numeric userId and from userName.
     */
    @c_2("user")
    private String user;
    @c_2("userId")
    private int userId;

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public int getJobResponsibilityDetailId() {
        return jobResponsibilityDetailId;
    }

    public int getJobResponsibilityId() {
        return jobResponsibilityId;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getResponsibileUserId() {
        return responsibileUserId;
    }

    public String getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAdditionalDescription(String additionalDescription) {
        this.additionalDescription = additionalDescription;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setJobResponsibilityDetailId(int jobResponsibilityDetailId) {
        this.jobResponsibilityDetailId = jobResponsibilityDetailId;
    }

    public void setJobResponsibilityId(int jobResponsibilityId) {
        this.jobResponsibilityId = jobResponsibilityId;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setResponsibileUserId(int responsibileUserId) {
        this.responsibileUserId = responsibileUserId;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
