/*
 * Plain data holder for one ranked entry, mapped by Gson through SerializedName keys, with
 * accessors that read and write the fields directly. Numeric fields are boxed Integers, so a key
 * missing from the JSON leaves getPoints, getAssessmentPerc and the others returning null rather
 * than 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelLeaderBoard<T> {

    public ModelLeaderBoard() {
    }

    /**
     * Every field except profilePicture carries Expose as well as SerializedName.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("studentId")
    private String studentId;
    @Expose
    @SerializedName("studentName")
    private String studentName;
    @Expose
    @SerializedName("assessmentPerc")
    private Integer assessmentPerc;
    @Expose
    @SerializedName("points")
    private Integer points;
    @Expose
    @SerializedName("nosAssessments")
    private Integer nosAssessments;
    /**
     * The SerializedName string "roW_NUM" has mixed case and an underscore, unlike the field roWNUM; keep the
     * string as written when renaming the field.
     */
    @Expose
    @SerializedName("roW_NUM")
    private Integer roWNUM;
    /**
     * Because profilePicture alone lacks Expose, a Gson instance built with
     * excludeFieldsWithoutExposeAnnotation skips it when reading and writing, and
     * getProfilePicture then returns null even if the JSON holds a value. A Gson instance built
     * without that option treats it like the other fields.
     */
    @SerializedName("profilePicture")
    private String profilePicture;

    public Integer getAssessmentPerc() {
        return assessmentPerc;
    }

    public Integer getId() {
        return id;
    }

    public Integer getNosAssessments() {
        return nosAssessments;
    }

    public Integer getPoints() {
        return points;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * Returns the value read from the roW_NUM key, or null if that key was absent.
     */
    public Integer getRoWNUM() {
        return roWNUM;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setAssessmentPerc(Integer assessmentPerc) {
        this.assessmentPerc = assessmentPerc;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNosAssessments(Integer nosAssessments) {
        this.nosAssessments = nosAssessments;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setRoWNUM(Integer roWNUM) {
        this.roWNUM = roWNUM;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
