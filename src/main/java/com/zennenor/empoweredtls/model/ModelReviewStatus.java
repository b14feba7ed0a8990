package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Only setters exist, so these two flags can be written here but are read only through the field
 * binding.
 */
public class ModelReviewStatus {

    /**
     * Both flags are Boolean wrappers, so null means the value was never supplied, which is
     * distinct from false.
     */
    @c_2("centralContentStatus")
    private Boolean centralContentStatus;
    @c_2("teacherContentStatus")
    private Boolean teacherContentStatus;

    public void setCentralContentStatus(Boolean centralContentStatus) {
        this.centralContentStatus = centralContentStatus;
    }

    public void setTeacherContentStatus(Boolean teacherContentStatus) {
        this.teacherContentStatus = teacherContentStatus;
    }
}
