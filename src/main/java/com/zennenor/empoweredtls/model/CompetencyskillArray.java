/*
 * Gson wrapper that maps the JSON array under "competencySkill" to a list of CompetencySkill. The
 * list is null until it is set or found in the input.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompetencyskillArray {


    @SerializedName("competencySkill")
    private List<CompetencySkill> competencySkill = null;

    public List<CompetencySkill> getCompetencySkill() {
        return competencySkill;
    }

    public void setCompetencySkill(List<CompetencySkill> competencySkill) {
        this.competencySkill = competencySkill;
    }


}
