package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds a terms or license document. The type parameter T is never used by any member.
 */
public class ModelTerms<T> {
    @c_2("createdBy")
    private String createdBy;
    @c_2("createdDate")
    private String createdDate;
    @c_2("documentType")
    private String documentType;
    @c_2("id")
    private String id;
    @c_2("isDeleted")
    private String isDeleted;
    @c_2("licenseAgreementDescription")
    private String licenseAgreementDescription;
    @c_2("modifiedBy")
    private String modifiedBy;
    @c_2("modifiedDate")
    private String modifiedDate;
    @c_2("title")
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
