/*
 * Holds the user name, region and evaluation date for one evaluation as strings, bound to JSON
 * keys through @SerializedName.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProcessEvalInfo {

    /**
     * The keys "DateforEvaluation" and "Region" start with capitals, so the annotations must keep
     * that exact casing; the date stays an unparsed string.
     */
    @SerializedName("DateforEvaluation")
    private String dateforEvaluation;
    @SerializedName("Region")
    private String region;
    @SerializedName("username")
    private String username;

    public String getDateforEvaluation() {
        return dateforEvaluation;
    }

    public String getRegion() {
        return region;
    }

    public String getUsername() {
        return username;
    }

    public void setDateforEvaluation(String dateforEvaluation) {
        this.dateforEvaluation = dateforEvaluation;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
