/*
 * Holds two Boolean content-status flags that Gson maps by key. The class declares setters but no
 * getters, so both values can be null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelReviewStatus {

    @SerializedName("centralContentStatus")
    private Boolean centralContentStatus;
    @SerializedName("teacherContentStatus")
    private Boolean teacherContentStatus;

    public void setCentralContentStatus(Boolean centralContentStatus) {
        this.centralContentStatus = centralContentStatus;
    }

    public void setTeacherContentStatus(Boolean teacherContentStatus) {
        this.teacherContentStatus = teacherContentStatus;
    }
}
