package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * One key result area for a user, with audit fields and an edit permission. The flags are
 * primitive booleans, so an unset flag reads false and never null.
 */
public class ModelKeyResultArea<T> {

    public ModelKeyResultArea() {
    }
    /**
     * keyAreaUserId, userId and id are three separate ints, each with its own accessors.
     */
    @c_2("keyAreaUserId")
    private int keyAreaUserId;
    @c_2("keyResultAreaDescription")
    private String keyResultAreaDescription;
    @c_2("additionalDescription")
    private String additionalDescription;
    @c_2("userId")
    private int userId;
    @c_2("id")
    private int id;
    /**
     * isDeleted is an int while status is a boolean; they are separate fields.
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
    /**
     * isStatus returns false when status was never set.
     */
    @c_2("status")
    private boolean status;
    @c_2("userName")
    private String userName;
    @c_2("user")
    private String user;
    @c_2("emailId")
    private String emailId;
    /**
     * The field and its c_2 string keep the "is" prefix, but the accessors are isAllowEdit and
     * setAllowEdit.
     */
    @c_2("isAllowEdit")
    private boolean isAllowEdit;
    @c_2("assignedByUserName")
    private String assignedByUserName;

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public String getAssignedByUserName() {
        return assignedByUserName;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEmailId() {
        return emailId;
    }

    public int getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getKeyAreaUserId() {
        return keyAreaUserId;
    }

    public String getKeyResultAreaDescription() {
        return keyResultAreaDescription;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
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

    public boolean isAllowEdit() {
        return isAllowEdit;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAdditionalDescription(String additionalDescription) {
        this.additionalDescription = additionalDescription;
    }

    public void setAllowEdit(boolean allowEdit) {
        isAllowEdit = allowEdit;
    }

    public void setAssignedByUserName(String assignedByUserName) {
        this.assignedByUserName = assignedByUserName;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setKeyAreaUserId(int keyAreaUserId) {
        this.keyAreaUserId = keyAreaUserId;
    }

    public void setKeyResultAreaDescription(String keyResultAreaDescription) {
        this.keyResultAreaDescription = keyResultAreaDescription;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setStatus(boolean status) {
        this.status = status;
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
