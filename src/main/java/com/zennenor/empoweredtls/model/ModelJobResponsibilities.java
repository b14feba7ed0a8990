/*
 * Plain data holder that Gson fills from JSON, one field per SerializedName key. Each getter
 * returns its field as stored and each setter overwrites it, so the class adds no rules of its
 * own. Integer-valued keys map to primitive ints that default to 0 when absent, and text keys map
 * to Strings that default to null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelJobResponsibilities<T> {

    public ModelJobResponsibilities() {
    }
    /**
     * jobResponsibilityDetailId, jobResponsibilityId and id are three separate ints filled from
     * three separate keys; nothing here links them, so setting one leaves the others unchanged.
     */
    @SerializedName("jobResponsibilityDetailId")
    private int jobResponsibilityDetailId;
    @SerializedName("jobResponsibilityId")
    private int jobResponsibilityId;
    /**
     * jobDescription and additionalDescription are free text from separate keys, and each is null
     * when its key is absent.
     */
    @SerializedName("jobDescription")
    private String jobDescription;
    @SerializedName("additionalDescription")
    private String additionalDescription;
    /**
     * The spelling "responsibile" is shared by the SerializedName string, the field and both accessors; keep
     * all four in step when renaming any of them.
     */
    @SerializedName("responsibileUserId")
    private int responsibileUserId;
    @SerializedName("id")
    private int id;
    /**
     * isDeleted is an int rather than a boolean and is returned as received, with no range check.
     */
    @SerializedName("isDeleted")
    private int isDeleted;
    @SerializedName("createdBy")
    private int createdBy;
    /**
     * createdDate and modifiedDate remain raw strings; nothing in this class parses them.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("modifiedBy")
    private int modifiedBy;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * userName, user and userId come from three distinct keys and are stored independently, as is
     * responsibileUserId above, so a record can carry a userId that differs from
     * responsibileUserId.
     */
    @SerializedName("userName")
    private String userName;
    @SerializedName("user")
    private String user;
    @SerializedName("userId")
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
