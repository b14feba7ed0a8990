package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * One subject's session counts for a chart; several JSON keys contain spaces, such as "In
 * Progress".
 */
public class ModelSubjectGraph {

    /**
     * The field is capitalised as Subject; the setter assigns it directly without this.
     */
    @c_2("Subject")
    private String Subject;
    @c_2("Completed")
    private double completed;
    @c_2("In Progress")
    private double inProgress;
    @c_2("Not Started")
    private double notStarted;
    /**
     * The key "Total Sessions" maps to the field totalSession, so the key and the field name
     * differ.
     */
    @c_2("Total Sessions")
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

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setTotalSession(double totalSession) {
        this.totalSession = totalSession;
    }
}
