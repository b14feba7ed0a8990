/*
 * Gson-mapped holder for a list of integer job role ids under the JSON key "jobRoleId". The list
 * stays null until it is set or deserialized.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddJobRole {

    @SerializedName("jobRoleId")
    private List<Integer> jobRoleId = null;

    public List<Integer> getJobRoleId() {
        return jobRoleId;
    }

    public void setJobRoleId(List<Integer> jobRoleId) {
        this.jobRoleId = jobRoleId;
    }
}
