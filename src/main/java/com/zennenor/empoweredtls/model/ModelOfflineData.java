/*
 * Plain pair of ids set through setters; the class has no getters and no Gson names, and both ids
 * start at 0.
 */
package com.zennenor.empoweredtls.model;

/**
 * Course and module that still have offline work to upload.
 */
public class ModelOfflineData {

    private int courseId;
    private int moduleId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
