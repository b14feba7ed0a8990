package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Read-only: there are no setters, so values come only from JSON mapping.
 */
public class ModelChartData {

    @c_2("completed")
    private int completed;
    @c_2("inprogress")
    private int inprogress;
    @c_2("lastRefreshedDate")
    private String lastRefreshedDate;
    @c_2("notStarted")
    private int notStarted;
    /**
     * Held as a string, unlike the other counts, which are ints.
     */
    @c_2("totalAssessments")
    private String totalAssessments;
    @c_2("totalSessions")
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
     * Boxes the int field, so the result is never null.
     */
    public Integer getTotalSessions() {
        return totalSessions;
    }
}
