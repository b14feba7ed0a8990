/*
 * Holds one job role with its id, name, position count and a nested list of NextJobRoles, all
 * bound by Gson through SerializedName tags.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelUserJobRoles {

    /**
     * A boxed Integer, so a missing key leaves it null and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("jobRoleId")
    private Integer jobRoleId;
    @SerializedName("jobRoleName")
    private String jobRoleName;
    /**
     * The key is plural, "numberOfPositions", while the field is singular; the SerializedName tag keeps them
     * bound.
     */
    @SerializedName("numberOfPositions")
    private int numberOfPosition;
    /**
     * Stays null when the key is absent, and the getter returns this same list, so callers must
     * null-check it.
     */
    @SerializedName("nextJobRoles")
    private List<NextJobRoles> nextJobRoles = null;

    public Integer getJobRoleId() {
        return jobRoleId;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public List<NextJobRoles> getNextJobRoles() {
        return nextJobRoles;
    }

    public int getNumberOfPosition() {
        return numberOfPosition;
    }

    public void setJobRoleId(Integer jobRoleId) {
        this.jobRoleId = jobRoleId;
    }

    public void setJobRoleName(String jobRoleName) {
        this.jobRoleName = jobRoleName;
    }

    public void setNextJobRoles(List<NextJobRoles> nextJobRoles) {
        this.nextJobRoles = nextJobRoles;
    }

    public void setNumberOfPosition(int numberOfPosition) {
        this.numberOfPosition = numberOfPosition;
    }
}
