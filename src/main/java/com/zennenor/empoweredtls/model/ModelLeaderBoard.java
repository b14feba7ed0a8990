package com.zennenor.empoweredtls.model;

import b.d.b.x.a_2;
import b.d.b.x.c_2;

/**
 * One leaderboard row. All numeric fields are boxed Integers and may be null.
 */
public class ModelLeaderBoard<T> {

    public ModelLeaderBoard() {
    }

    /**
     * Every field except profilePicture carries a_2 as well as c_2.
     */
    @a_2
    @c_2("id")
    private Integer id;
    @a_2
    @c_2("studentId")
    private String studentId;
    @a_2
    @c_2("studentName")
    private String studentName;
    /**
     * The percentage is an Integer, so any fractional part is not kept.
     */
    @a_2
    @c_2("assessmentPerc")
    private Integer assessmentPerc;
    @a_2
    @c_2("points")
    private Integer points;
    @a_2
    @c_2("nosAssessments")
    private Integer nosAssessments;
    /**
     * The c_2 string "roW_NUM" has mixed case and an underscore, unlike the field roWNUM; keep the
     * string as written when renaming the field.
     */
    @a_2
    @c_2("roW_NUM")
    private Integer roWNUM;
    @c_2("profilePicture")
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
