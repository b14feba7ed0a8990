/*
 * Holds one subject's attendance tallies read from capitalized JSON keys: present, absent, total
 * and a percentage.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSubjectWiseAttendance {
    @SerializedName("Subject")
    private String Subject;
    @SerializedName("Absent")
    private double absent;
    /**
     * The percentage is stored as sent, not computed from present and total: with present 18 and
     * total 20 it reads 90 only if the JSON said 90, and setting the counts leaves it unchanged.
     */
    @SerializedName("Percentage")
    private double percentage;
    @SerializedName("Present")
    private double present;
    @SerializedName("Total")
    private double total;

    public double getAbsent() {
        return absent;
    }

    public double getPercentage() {
        return percentage;
    }

    public double getPresent() {
        return present;
    }

    public String getSubject() {
        return Subject;
    }

    public double getTotal() {
        return total;
    }

    public void setAbsent(double absent) {
        this.absent = absent;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setPresent(double present) {
        this.present = present;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
