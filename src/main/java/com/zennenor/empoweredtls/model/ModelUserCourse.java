/*
 * Describes one course in a user's course list as parsed from JSON. It covers identity and
 * category, type and status, fee and currency, rating, start and completion dates, module count,
 * thumbnail path, descriptive text, and four boolean flags for assessment, pre-assessment,
 * feedback and certificate. Gson binds each field by the key in its @SerializedName, so only those
 * key strings need to match the response. Missing numeric keys read as 0, missing flags as false
 * and missing strings as null, so a zero fee or rating cannot be told apart from an absent one.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserCourse<T> {
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("code")
    private String code;
    /**
     * Day counts are kept as plain ints; nothing here derives them from the start or completion
     * dates.
     */
    @SerializedName("completionPeriodDays")
    private int completionPeriodDays;
    @SerializedName("courseCompleteDate")
    private String courseCompleteDate;
    /**
     * The key courseCreationdDays is used as it stands; changing its spelling would stop Gson from
     * filling the field.
     */
    @SerializedName("courseCreationdDays")
    private int courseCreationdDays;
    /**
     * Fee and rating are floats, so values like 49.99 are held only approximately; format them for
     * display rather than comparing them for exact equality.
     */
    @SerializedName("courseFee")
    private float courseFee;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("courseRating")
    private float courseRating;
    /**
     * Start and completion dates stay raw strings; parsing and any time zone handling are left to
     * callers.
     */
    @SerializedName("courseStartDate")
    private String courseStartDate;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("currency")
    private String currency;
    @SerializedName("description")
    private String description;
    /**
     * The four flag fields start with is. Gson reads them by field and key, while the accessors
     * drop the prefix, e.g. isAssessment() and setAssessment().
     */
    @SerializedName("isAssessment")
    private boolean isAssessment;
    @SerializedName("isCertificateIssued")
    private boolean isCertificateIssued;
    @SerializedName("isFeedback")
    private boolean isFeedback;
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;
    @SerializedName("mission")
    private String mission;
    @SerializedName("numberofModules")
    private int numberofModules;
    @SerializedName("status")
    private String status;
    /**
     * The key subCaegoryId must keep its spelling exactly as written to match the incoming JSON
     * key.
     */
    @SerializedName("subCaegoryId")
    private int subCaegoryId;
    @SerializedName("thumbnailPath")
    private String thumbnailPath;
    @SerializedName("title")
    private String title;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCompletionPeriodDays() {
        return completionPeriodDays;
    }

    public void setCompletionPeriodDays(int completionPeriodDays) {
        this.completionPeriodDays = completionPeriodDays;
    }

    public String getCourseCompleteDate() {
        return courseCompleteDate;
    }

    public void setCourseCompleteDate(String courseCompleteDate) {
        this.courseCompleteDate = courseCompleteDate;
    }

    public int getCourseCreationdDays() {
        return courseCreationdDays;
    }

    public void setCourseCreationdDays(int courseCreationdDays) {
        this.courseCreationdDays = courseCreationdDays;
    }

    public float getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(float courseFee) {
        this.courseFee = courseFee;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public float getCourseRating() {
        return courseRating;
    }

    public void setCourseRating(float courseRating) {
        this.courseRating = courseRating;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public void setCourseStartDate(String courseStartDate) {
        this.courseStartDate = courseStartDate;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMission() {
        return mission;
    }

    public void setMission(String mission) {
        this.mission = mission;
    }

    public int getNumberofModules() {
        return numberofModules;
    }

    public void setNumberofModules(int numberofModules) {
        this.numberofModules = numberofModules;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSubCaegoryId() {
        return subCaegoryId;
    }

    public void setSubCaegoryId(int subCaegoryId) {
        this.subCaegoryId = subCaegoryId;
    }

    /**
     * The path is kept as received; nothing here checks whether it is relative or absolute.
     */
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public void setAssessment(boolean assessment) {
        isAssessment = assessment;
    }

    public boolean isCertificateIssued() {
        return isCertificateIssued;
    }

    public void setCertificateIssued(boolean certificateIssued) {
        isCertificateIssued = certificateIssued;
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public void setFeedback(boolean feedback) {
        isFeedback = feedback;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public void setPreAssessment(boolean preAssessment) {
        isPreAssessment = preAssessment;
    }
}
