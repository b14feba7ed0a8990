/*
 * Holds three counts (completed, in progress and not started), each paired with a float
 * percentage, all bound by Gson through SerializedName tags. The percentages are stored as given
 * and never computed from the counts here. Nothing keeps them consistent with the counts or makes
 * them sum to 100.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserProgress<T> {

    @SerializedName("completedCount")
    private int completedCount;
    /**
     * No scaling happens here, so a value read as 25.0 is returned as 25.0 and one read as 0.25 is
     * returned as 0.25.
     */
    @SerializedName("completedCountPercentage")
    private float completedCountPercentage;
    /**
     * The key spells inprogress as one lower-case word; a payload key such as inProgressCount
     * would not match, leaving this field at 0.
     */
    @SerializedName("inprogressCount")
    private int inprogressCount;
    @SerializedName("inprogressCountPercentage")
    private float inprogressCountPercentage;
    @SerializedName("notStartedCount")
    private int notStartedCount;
    @SerializedName("notStartedCountPercentage")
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
