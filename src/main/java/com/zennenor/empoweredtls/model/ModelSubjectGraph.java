/*
 * Holds one subject's session counts split by progress state, read from JSON whose keys are
 * capitalized and, for three of them, contain spaces.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSubjectGraph {

    @SerializedName("Subject")
    private String Subject;
    @SerializedName("Completed")
    private double completed;
    /**
     * Keys such as "In Progress" contain spaces that no Java name can hold, so SerializedName
     * binds them; the counts are doubles, so 3 or 3.0 in JSON both read.
     */
    @SerializedName("In Progress")
    private double inProgress;
    @SerializedName("Not Started")
    private double notStarted;
    @SerializedName("Total Sessions")
    private double totalSession;

    public double getCompleted() {
        return completed;
    }

    public double getInProgress() {
        return inProgress;
    }

    public double getNotStarted() {
        return notStarted;
    }

    public String getSubject() {
        return Subject;
    }

    public double getTotalSession() {
        return totalSession;
    }

    public void setCompleted(double completed) {
        this.completed = completed;
    }

    public void setInProgress(double inProgress) {
        this.inProgress = inProgress;
    }

    public void setNotStarted(double notStarted) {
        this.notStarted = notStarted;
    }

    /**
     * The parameter differs from the field Subject only in case, so the unqualified assignment
     * writes the field.
     */
    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setTotalSession(double totalSession) {
        this.totalSession = totalSession;
    }
}
