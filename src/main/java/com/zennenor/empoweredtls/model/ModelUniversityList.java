/*
 * Pairs a university name with its code.
 */
package com.zennenor.empoweredtls.model;

public class ModelUniversityList {
    /**
     * Both fields start as empty strings, so the no-arg constructor yields "" rather than null;
     * the two-argument constructor stores whatever it is given, null included.
     */
    private String universityName = "";
    private String universityCode = "";

    public ModelUniversityList() {
    }

    public ModelUniversityList(String universityName, String universityCode) {
        super();
        this.universityName = universityName;
        this.universityCode = universityCode;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
