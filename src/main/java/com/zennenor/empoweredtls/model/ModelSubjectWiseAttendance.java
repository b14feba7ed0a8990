package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Attendance figures for one subject; every count is a double, including present, absent and
 * total.
 */
public class ModelSubjectWiseAttendance {
    @c_2("Subject")
    private String Subject;
    @c_2("Absent")
    private double absent;
    /**
     * percentage is taken from the server and not derived here from present and total.
     */
    @c_2("Percentage")
    private double percentage;
    @c_2("Present")
    private double present;
    @c_2("Total")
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
