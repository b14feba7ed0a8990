/*
 * One answered question in an adaptive submission: the question reference, the chosen option IDs,
 * an option type string, and the course and module it belongs to.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAdaptiveOption<T> {

    @SerializedName("courseId")
    private int courseId;

    @SerializedName("moduleId")
    private int moduleId;

    /**
     * A list, so one question can carry several chosen option IDs; an empty list is sent as [].
     */
    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;

    /**
     * The key and the field both start with a capital O, unlike the rest; the setter assigns
     * without this because its parameter name differs in case.
     */
    @SerializedName("OptionType")
    private String OptionType;

    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;

    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public List<Integer> getOptionAnswerId() {
        return optionAnswerId;
    }

    public String getOptionType() {
        return OptionType;
    }

    public int getReferenceQuestionID() {
        return referenceQuestionID;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setOptionType(String optionType) {
        OptionType = optionType;
    }

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }
}
