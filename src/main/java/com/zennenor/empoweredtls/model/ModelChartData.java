/*
 * Holds progress counts that Gson reads from JSON. It has getters only, so the private fields have
 * no public way to change once parsed.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelChartData {

    @SerializedName("completed")
    private int completed;
    @SerializedName("inprogress")
    private int inprogress;
    @SerializedName("lastRefreshedDate")
    private String lastRefreshedDate;
    @SerializedName("notStarted")
    private int notStarted;
    /**
     * totalAssessments is a String while the other counts are ints, so it needs parsing before any
     * arithmetic.
     */
    @SerializedName("totalAssessments")
    private String totalAssessments;
    @SerializedName("totalSessions")
    private int totalSessions;

    public int getCompleted() {
        return completed;
    }

    public int getInprogress() {
        return inprogress;
    }

    public String getLastRefreshedDate() {
        return lastRefreshedDate;
    }

    public int getNotStarted() {
        return notStarted;
    }

    public String getTotalAssessments() {
        return totalAssessments;
    }

    /**
     * Returns the int boxed as an Integer, which is never null; an absent key gives 0.
     */
    public Integer getTotalSessions() {
        return totalSessions;
    }
}
