/*
 * Plain data holder mapped by Gson, one field per SerializedName key, with accessors that read and
 * write fields directly and enforce nothing. It mixes primitive flags and ints, which default to
 * false and 0 when a key is missing, with String fields that default to null. For its two boolean
 * fields the getters use the is-prefix form, isStatus and isAllowEdit.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelKeyResultArea<T> {

    public ModelKeyResultArea() {
    }
    /**
     * keyAreaUserId and userId come from different keys and are stored separately; nothing here
     * checks that they agree.
     */
    @SerializedName("keyAreaUserId")
    private int keyAreaUserId;
    @SerializedName("keyResultAreaDescription")
    private String keyResultAreaDescription;
    @SerializedName("additionalDescription")
    private String additionalDescription;
    @SerializedName("userId")
    private int userId;
    @SerializedName("id")
    private int id;
    /**
     * isDeleted is an int while status is a boolean, so the two flags hold values of different
     * kinds and are read through getIsDeleted and isStatus respectively.
     */
    @SerializedName("isDeleted")
    private int isDeleted;
    @SerializedName("createdBy")
    private int createdBy;
    /**
     * createdDate and modifiedDate are kept as the raw strings received.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("modifiedBy")
    private int modifiedBy;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * As a primitive boolean, status reads false when the JSON omits it, the same as an explicit
     * false.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("userName")
    private String userName;
    @SerializedName("user")
    private String user;
    /**
     * emailId is plain text stored as received; no format check is made.
     */
    @SerializedName("emailId")
    private String emailId;
    /**
     * The field and its SerializedName string keep the "is" prefix, but the accessors are isAllowEdit and
     * setAllowEdit.
     */
    @SerializedName("isAllowEdit")
    private boolean isAllowEdit;
    /**
     * assignedByUserName is a text field separate from userName and user, filled from its own key.
     */
    @SerializedName("assignedByUserName")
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

    /**
     * Returns false when the isAllowEdit key was absent from the parsed JSON, since the primitive
     * field then keeps its default.
     */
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
