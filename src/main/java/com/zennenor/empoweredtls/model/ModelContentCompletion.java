package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * T is unused. Only contentLastLocation has a setter, so the ids and status stay as built.
 */
public class ModelContentCompletion<T> {

    @c_2("courseId")
    private int courseId;
    @c_2("moduleId")
    private int moduleId;
    @c_2("status")
    private String status;
    /**
     * The field name differs from its key "location", and the key is what goes on the wire.
     */
    @c_2("location")
    private String contentLastLocation;



    /**
     * Argument order is courseId, moduleId, status, then location. Swapping the two ints compiles
     * silently.
     */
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

    public void setContentLastLocation(String contentLastLocation) {
        this.contentLastLocation = contentLastLocation;
    }
}
