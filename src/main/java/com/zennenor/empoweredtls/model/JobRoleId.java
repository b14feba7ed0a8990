/*
 * Holds a single int. The field name begins with a capital J, so a serializer that maps by field
 * name writes the key as "JobRoleId".
 */
package com.zennenor.empoweredtls.model;

public class JobRoleId {
    private int JobRoleId;

    public int getJobRoleId() {
        return JobRoleId;
    }

    public void setJobRoleId(int jobRoleId) {
        JobRoleId = jobRoleId;
    }
}
