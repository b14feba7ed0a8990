/*
 * Gson-mapped entry pairing a competency skill name and id with a performance rating string, under
 * keys that match the field names.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class CompetencySkill {
    @SerializedName("competencySkill")
    private String competencySkill;
    /**
     * The id is an Integer, not an int, so it stays null when the key is missing. Callers that
     * unbox it to int must check for null first.
     */
    @SerializedName("competencySkillId")
    private Integer competencySkillId;
    @SerializedName("performanceRating")
    private String performanceRating;

    public String getCompetencySkill() {
        return competencySkill;
    }

    public Integer getCompetencySkillId() {
        return competencySkillId;
    }

    public String getPerformanceRating() {
        return performanceRating;
    }

    public void setCompetencySkill(String competencySkill) {
        this.competencySkill = competencySkill;
    }

    public void setCompetencySkillId(Integer competencySkillId) {
        this.competencySkillId = competencySkillId;
    }

    public void setPerformanceRating(String performanceRating) {
        this.performanceRating = performanceRating;
    }
}
