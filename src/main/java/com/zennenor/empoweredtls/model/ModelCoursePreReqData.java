/*
 * Maps a course id to the JSON key CourseId for Gson. The id can only be set, not read back.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCoursePreReqData {

    @SerializedName("CourseId")
    private int courseId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
