/*
 * Describes one subject subcategory as received in JSON: its identifiers and code, its name and
 * image path, its place (degree, semester, sequence number), and who created it and when it was
 * created or changed. It is a plain holder with no logic; each int field reads 0 and each String
 * null when its key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSubjectSubcategory {
    /**
     * Fields map one-to-one to their JSON keys through SerializedName.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("createdBy")
    private int createdBy;
    /**
     * Dates stay as the raw strings from JSON; nothing here parses them, so their format is
     * whatever the sender used.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("degreeID")
    private int degreeID;
    /**
     * id and referenceID are separate keys and separate fields, and neither is derived from the
     * other.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @SerializedName("name")
    private String name;
    @SerializedName("referenceID")
    private int referenceID;
    @SerializedName("semesterID")
    private int semesterID;
    /**
     * sequenceNo is only stored; this class does not sort or compare by it.
     */
    @SerializedName("sequenceNo")
    private int sequenceNo;

    public String getCode() {
        return code;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDegreeID() {
        return degreeID;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public int getReferenceID() {
        return referenceID;
    }

    public int getSemesterID() {
        return semesterID;
    }

    public int getSequenceNo() {
        return sequenceNo;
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

    public void setDegreeID(int degreeID) {
        this.degreeID = degreeID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferenceID(int referenceID) {
        this.referenceID = referenceID;
    }

    public void setSemesterID(int semesterID) {
        this.semesterID = semesterID;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }
}
