/*
 * Holds one terms document as read from JSON: its title, document type and description text, plus
 * the creator and modifier audit fields. Every field, ids and dates included, is a String bound by
 * @SerializedName, so Gson copies values without converting them and a missing key leaves null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTerms<T> {
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("documentType")
    private String documentType;
    /**
     * The id is a String here, so comparisons must use equals rather than ==, and a null id must
     * be allowed for.
     */
    @SerializedName("id")
    private String id;
    /**
     * A String rather than a boolean, so callers test its text; a missing key gives null, which
     * any equals check must allow for.
     */
    @SerializedName("isDeleted")
    private String isDeleted;
    /**
     * Holds the document body exactly as received; no escaping or formatting is applied here.
     */
    @SerializedName("licenseAgreementDescription")
    private String licenseAgreementDescription;
    @SerializedName("modifiedBy")
    private String modifiedBy;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @SerializedName("title")
    private String title;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getLicenseAgreementDescription() {
        return licenseAgreementDescription;
    }

    public void setLicenseAgreementDescription(String licenseAgreementDescription) {
        this.licenseAgreementDescription = licenseAgreementDescription;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
