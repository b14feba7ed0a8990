package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Each count comes with a float percentage from the same source; this class does not check that
 * the two agree or that the percentages add up to 100.
 */
public class ModelUserProgress<T> {

    @c_2("completedCount")
    private int completedCount;
    /**
     * A float, so a value such as 33.3 keeps its fraction; fields that are absent stay at 0.
     */
    @c_2("completedCountPercentage")
    private float completedCountPercentage;
    @c_2("inprogressCount")
    private int inprogressCount;
    @c_2("inprogressCountPercentage")
    private float inprogressCountPercentage;
    @c_2("notStartedCount")
    private int notStartedCount;
    @c_2("notStartedCountPercentage")
    private float notStartedCountPercentage;

    public int getCompletedCount() {
        return completedCount;
    }

    public float getCompletedCountPercentage() {
        return completedCountPercentage;
    }

    public int getInprogressCount() {
        return inprogressCount;
    }

    public float getInprogressCountPercentage() {
        return inprogressCountPercentage;
    }

    public int getNotStartedCount() {
        return notStartedCount;
    }

    public float getNotStartedCountPercentage() {
        return notStartedCountPercentage;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public void setCompletedCountPercentage(float completedCountPercentage) {
        this.completedCountPercentage = completedCountPercentage;
    }

    public void setInprogressCount(int inprogressCount) {
        this.inprogressCount = inprogressCount;
    }

    public void setInprogressCountPercentage(float inprogressCountPercentage) {
        this.inprogressCountPercentage = inprogressCountPercentage;
    }

    public void setNotStartedCount(int notStartedCount) {
        this.notStartedCount = notStartedCount;
    }

    public void setNotStartedCountPercentage(float notStartedCountPercentage) {
        this.notStartedCountPercentage = notStartedCountPercentage;
    }
}
