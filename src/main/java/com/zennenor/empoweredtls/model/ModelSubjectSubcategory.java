package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Subcategory record from the server; int fields read as 0 when their key is absent.
 */
public class ModelSubjectSubcategory {
    /**
     * Fields map one-to-one to their JSON keys through c_2.
     */
    @c_2("code")
    private String code;
    @c_2("createdBy")
    private int createdBy;
    /**
     * createdDate and modifiedDate are kept as raw strings; no date parsing is done here.
     */
    @c_2("createdDate")
    private String createdDate;
    @c_2("degreeID")
    private int degreeID;
    @c_2("id")
    private int id;
    @c_2("imagePath")
    private String imagePath;
    @c_2("modifiedDate")
    private String modifiedDate;
    @c_2("name")
    private String name;
    @c_2("referenceID")
    private int referenceID;
    @c_2("semesterID")
    private int semesterID;
    /**
     * sequenceNo is stored as received; nothing in this class sorts by it.
     */
    @c_2("sequenceNo")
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
