package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.util.List;

/**
 * Has the same three fields and keys as NextJobRoles, plus the list of next roles.
 */
public class ModelUserJobRoles {

    @c_2("jobRoleId")
    private Integer jobRoleId;
    @c_2("jobRoleName")
    private String jobRoleName;
    /**
     * The key is plural, "numberOfPositions", while the field is singular; the c_2 tag keeps them
     * bound.
     */
    @c_2("numberOfPositions")
    private int numberOfPosition;
    /**
     * Stays null, not an empty list, until it is set, so callers must check for null before
     * iterating.
     */
    @c_2("nextJobRoles")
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
