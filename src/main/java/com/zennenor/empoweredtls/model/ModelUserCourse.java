package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds one course as listed for a user. The type parameter T is unused, and the annotation
 * strings are the JSON keys.
 */
public class ModelUserCourse<T> {
    @c_2("categoryId")
    private int categoryId;
    @c_2("categoryName")
    private String categoryName;
    @c_2("code")
    private String code;
    @c_2("completionPeriodDays")
    private int completionPeriodDays;
    @c_2("courseCompleteDate")
    private String courseCompleteDate;
    @c_2("courseCreationdDays")
    private int courseCreationdDays;
    /**
     * The fee is a float, so amounts such as 0.1 cannot be held exactly; it is paired with the
     * currency string.
     */
    @c_2("courseFee")
    private float courseFee;
    @c_2("courseId")
    private int courseId;
    @c_2("courseRating")
    private float courseRating;
    @c_2("courseStartDate")
    private String courseStartDate;
    @c_2("courseType")
    private String courseType;
    @c_2("currency")
    private String currency;
    @c_2("description")
    private String description;
    @c_2("isAssessment")
    private boolean isAssessment;
    @c_2("isCertificateIssued")
    private boolean isCertificateIssued;
    @c_2("isFeedback")
    private boolean isFeedback;
    @c_2("isPreAssessment")
    private boolean isPreAssessment;
    @c_2("mission")
    private String mission;
    @c_2("numberofModules")
    private int numberofModules;
    @c_2("status")
    private String status;
    @c_2("subCaegoryId")
    private int subCaegoryId;
    @c_2("thumbnailPath")
    private String thumbnailPath;
    @c_2("title")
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

    /**
     * Boolean getters and setters drop the "is" prefix, for example isAssessment() and
     * setAssessment(); renaming them could change how they are found.
     */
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
