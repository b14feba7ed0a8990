/*
 * Data holder for a subject record that Java serialization can write, since the class implements
 * Serializable and every field has a serializable type (int, boolean or String). The accessors do
 * nothing beyond reading or writing the matching public field, so direct field access and the
 * accessors are interchangeable.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * A Serializable subject record. Every field is public and also has accessors, so it can be
 * changed either way. Unlike the other models here, no field carries SerializedName.
 */
public class ModelMasterSubjects implements Serializable {

    public ModelMasterSubjects() {
    }

    public int id;
    public String code;
    public String name;
    /**
     * referenceID and newReferenceID are two independent ints that both default to 0; neither
     * setter touches the other field.
     */
    public int referenceID;
    public int newReferenceID;
    /**
     * degreeName and semesterName hold names as plain text rather than ids, so this record carries
     * the names directly.
     */
    public String degreeName;
    public String semesterName;
    public int createdBy;
    /**
     * createdDate and modifiedDate are plain strings with no parsing here.
     */
    public String createdDate;
    public int modifiedBy;
    public String modifiedDate;
    /**
     * If this class is mapped with Gson's default naming, the JSON key is the field name
     * isDeleted, not the name deleted implied by setDeleted.
     */
    public boolean isDeleted;

    public String getCode() {
        return code;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public int getId() {
        return id;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public int getNewReferenceID() {
        return newReferenceID;
    }

    public int getReferenceID() {
        return referenceID;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewReferenceID(int newReferenceID) {
        this.newReferenceID = newReferenceID;
    }

    public void setReferenceID(int referenceID) {
        this.referenceID = referenceID;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }
}
