/*
 * Plain data holder mapped by Gson, one field per SerializedName key, with getters and setters
 * that read and write the fields directly and do no validation. Numeric fields are primitive int,
 * so a key absent from the JSON leaves its field at 0, while absent String fields stay null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelJobAidRole<T> {

    public ModelJobAidRole() {
    }
    /**
     * id is a primitive int, so a record whose JSON lacks id reads back as 0, which callers cannot
     * tell apart from a real id of 0.
     */
    @SerializedName("id")
    private int id;
    /**
     * contentId is a String kept apart from the numeric id; the two are stored independently and
     * neither is derived from the other.
     */
    @SerializedName("contentId")
    private String contentId;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;
    @SerializedName("additionalDescription")
    private String additionalDescription;
    @SerializedName("createdBy")
    private int createdBy;
    /**
     * createdDate and modifiedDate stay as the raw strings from the JSON; no parsing or formatting
     * happens in this class.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("modifiedBy")
    private int modifiedBy;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * isDeleted is an int, not a boolean, so it holds whatever number the JSON sends. getIsDeleted
     * returns it unchanged and setIsDeleted stores any int without a range check.
     */
    @SerializedName("isDeleted")
    private int isDeleted;
    @SerializedName("userName")
    private String userName;
    @SerializedName("keywordForSearch")
    private String keywordForSearch;
    @SerializedName("customerCode")
    private String customerCode;

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getKeywordForSearch() {
        return keywordForSearch;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public void setAdditionalDescription(String additionalDescription) {
        this.additionalDescription = additionalDescription;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setKeywordForSearch(String keywordForSearch) {
        this.keywordForSearch = keywordForSearch;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
