/*
 * Gson-mapped description of a master test entry: string id, code, name, course id and job role
 * name, plus two boolean flags. Each field is bound to the JSON key of the same name, and every
 * field has a getter and a setter.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class MasterTestModel {
    /**
     * id and courseId are Strings, so numeric ids in the JSON arrive as text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    /**
     * The class has an implicit no-argument constructor, so Gson keeps both booleans at false when
     * their keys are missing.
     */
    @SerializedName("isMasterCourseEnable")
    private boolean isMasterCourseEnable;
    @SerializedName("isApprovedByManager")
    private boolean isApprovedByManager;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("jobRoleName")
    private String jobRoleName;

    public String getCode() {
        return code;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getId() {
        return id;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public String getName() {
        return name;
    }

    /**
     * Boolean accessors follow the isX/setX pattern around fields that are themselves named isX.
     */
    public boolean isApprovedByManager() {
        return isApprovedByManager;
    }

    public boolean isMasterCourseEnable() {
        return isMasterCourseEnable;
    }

    public void setApprovedByManager(boolean approvedByManager) {
        isApprovedByManager = approvedByManager;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobRoleName(String jobRoleName) {
        this.jobRoleName = jobRoleName;
    }

    public void setMasterCourseEnable(boolean masterCourseEnable) {
        isMasterCourseEnable = masterCourseEnable;
    }

    public void setName(String name) {
        this.name = name;
    }
}
