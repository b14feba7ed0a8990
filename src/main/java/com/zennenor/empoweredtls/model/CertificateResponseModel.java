/*
 * Gson-mapped read model of a certificate record: course and user ids, course title, user name,
 * assessment result, percentage, certificate image name, completion date, and signing authority
 * details. Every field is bound to a JSON key by @SerializedName. certificateImageName is the only
 * field with a setter, so the other values come from deserialization or from direct access inside
 * the package.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class CertificateResponseModel {
    /**
     * The fields up to completionDate have no access modifier, so other classes in the model
     * package can read and write them directly.
     */
    @SerializedName("courseId")
    int courseId;
    @SerializedName("userId")
    int userId;
    @SerializedName("courseTitle")
    String courseTitle;
    @SerializedName("userName")
    String userName;
    @SerializedName("assessmentResult")
    String assessmentResult;
    /**
     * percentage is an int, so Gson needs a whole number here. A JSON value such as 87.5 makes
     * parsing throw instead of rounding.
     */
    @SerializedName("percentage")
    int percentage;
    @SerializedName("certificateImageName")
    String certificateImageName;
    @SerializedName("completionDate")
    String completionDate;
    /**
     * The private fields from position on can be read only through their getters.
     */
    @SerializedName("position")
    private String position;
    @SerializedName("designation")
    private String designation;
    @SerializedName("authorityName")
    private String authorityName;
    @SerializedName("department")
    private String department;
    @SerializedName("imagePath")
    private String imagePath;

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public String getCertificateImageName() {
        return certificateImageName;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getDepartment() {
        return department;
    }

    public String getDesignation() {
        return designation;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getPosition() {
        return position;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * This is the only way to change a value after deserialization, for example to replace the
     * image name before the certificate is shown or stored.
     */
    public void setCertificateImageName(String certificateImageName) {
        this.certificateImageName = certificateImageName;
    }
}
