/*
 * Holds one competency assessment row as Gson reads it from JSON. It has identifiers for the
 * record, course, module and user, plus assessment outcome text, an attempt count and several
 * flags. Accessors only read or overwrite the private fields.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCompetencyMasterList {

    /**
     * assessmentPercentage is text, not a number, so a caller must parse it before comparing or
     * computing. A missing key leaves it null.
     */
    @SerializedName("assessmentPercentage")
    private String assessmentPercentage;
    @SerializedName("assessmentResult")
    private String assessmentResult;
    @SerializedName("assessmentStatus")
    private String assessmentStatus;
    /**
     * attempts stays 0 when the key is absent, the same value as a real count of zero.
     */
    @SerializedName("attempts")
    private int attempts;
    @SerializedName("code")
    private String code;
    @SerializedName("courseId")
    private int courseId;
    /**
     * Every boolean flag here defaults to false when its key is missing, so false cannot be told
     * apart from absent.
     */
    @SerializedName("evaluationToManager")
    private boolean evaluationToManager;
    @SerializedName("id")
    private int id;
    /**
     * The JSON key keeps the is prefix, and the getter isApprovedByManager() shares that name,
     * while the setter drops it as setApprovedByManager.
     */
    @SerializedName("isApprovedByManager")
    private boolean isApprovedByManager;
    @SerializedName("jobRoleName")
    private String jobRoleName;
    @SerializedName("masterTest")
    private boolean masterTest;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("name")
    private String name;
    @SerializedName("userId")
    private int userId;
    /**
     * isMasterCourseEnable follows the same pattern: key and field keep the prefix, and the setter
     * is setMasterCourseEnable.
     */
    @SerializedName("isMasterCourseEnable")
    private boolean isMasterCourseEnable;

    public String getAssessmentPercentage() {
        return assessmentPercentage;
    }

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getCode() {
        return code;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getId() {
        return id;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getName() {
        return name;
    }

    /**
     * userId is an int here, unlike ModelCompetencyMaster, where the user id is a String under a
     * capitalized key.
     */
    public int getUserId() {
        return userId;
    }

    public boolean isApprovedByManager() {
        return isApprovedByManager;
    }

    /**
     * evaluationToManager and masterTest have no is prefix in their keys, yet their getters add
     * one.
     */
    public boolean isEvaluationToManager() {
        return evaluationToManager;
    }



    public boolean isMasterCourseEnable() {
        return isMasterCourseEnable;
    }

    public boolean isMasterTest() {
        return masterTest;
    }

    /**
     * Setters assign directly without checks and do not touch related flags or counts.
     */
    public void setApprovedByManager(boolean approvedByManager) {
        isApprovedByManager = approvedByManager;
    }

    public void setAssessmentPercentage(String assessmentPercentage) {
        this.assessmentPercentage = assessmentPercentage;
    }

    public void setAssessmentResult(String assessmentResult) {
        this.assessmentResult = assessmentResult;
    }

    public void setAssessmentStatus(String assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setEvaluationToManager(boolean evaluationToManager) {
        this.evaluationToManager = evaluationToManager;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobRoleName(String jobRoleName) {
        this.jobRoleName = jobRoleName;
    }

    public void setMasterCourseEnable(boolean masterCourseEnable) {
        isMasterCourseEnable = masterCourseEnable;
    }

    public void setMasterTest(boolean masterTest) {
        this.masterTest = masterTest;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
