/*
 * Holds a status string and a location string for one course and module id. The constructor sets
 * all four fields, and Gson writes them as JSON.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelContentCompletion<T> {

    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("status")
    private String status;
    /**
     * The JSON key is location while the field is contentLastLocation; the annotation string
     * decides the wire name.
     */
    @SerializedName("location")
    private String contentLastLocation;



    public ModelContentCompletion(int courseId, int moduleId, String status,String contentLastLocation) {

        this.courseId = courseId;
        this.moduleId = moduleId;
        this.status = status;
        this.contentLastLocation = contentLastLocation;

    }

    public String getContentLastLocation() {
        return contentLastLocation;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only the location has a setter, so the course id, module id and status stay as the
     * constructor set them.
     */
    public void setContentLastLocation(String contentLastLocation) {
        this.contentLastLocation = contentLastLocation;
    }
}
