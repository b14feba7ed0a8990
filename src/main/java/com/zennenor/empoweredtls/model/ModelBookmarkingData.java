/*
 * Holds one named variable and its value, tagged with a course id and a module id, for Gson to
 * write or read as a four-key JSON object.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelBookmarkingData<T> {

    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("varName")
    private String varName;
    @SerializedName("varValue")
    private String varValue;

    /**
     * Arguments come as name, value, course id, module id, which differs from the field order.
     * Passing the two int ids in swapped order still compiles but stores the wrong ids.
     */
    public ModelBookmarkingData(String varName, String varValue, int courseId, int moduleId) {
        this.varName = varName;
        this.varValue = varValue;
        this.courseId = courseId;
        this.moduleId = moduleId;
    }


    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getVarName() {
        return varName;
    }

    public String getVarValue() {
        return varValue;
    }


    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public void setVarValue(String varValue) {
        this.varValue = varValue;
    }
}
