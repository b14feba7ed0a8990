/*
 * Gson sets value from the JSON key "value"; when that key is missing the field stays null and
 * matches none of the four modes.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Value of the configurable parameter COURSE_ENROLL: how a learner gets into a course
 * ("SelfEnroll", "TrainingApproval", "DirectAccess" or "NoAccess").
 */
public class CourseEnrollModule {

    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
