/*
 * Holds one entry of the nextJobRoles list in ModelUserJobRoles, using the same three Gson keys.
 * jobRoleId is a boxed Integer and may be null, while numberOfPosition reads 0 when its key is
 * absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class NextJobRoles {

    @SerializedName("jobRoleId")
    private Integer jobRoleId;
    @SerializedName("jobRoleName")
    private String jobRoleName;
    @SerializedName("numberOfPositions")
    private int numberOfPosition;

    public Integer getJobRoleId() {
        return jobRoleId;
    }

    public String getJobRoleName() {
        return jobRoleName;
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

    public void setNumberOfPosition(int numberOfPosition) {
        this.numberOfPosition = numberOfPosition;
    }
}
