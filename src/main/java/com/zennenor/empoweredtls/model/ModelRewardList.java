package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds one reward entry. The point value is an Integer, so it is null rather than 0 when absent.
 */
public class ModelRewardList {

    @c_2("earnedPoint")
    private Integer earnedPoint;
    @c_2("rewardDate")
    private String rewardDate;

    /**
     * Summing these values needs a null check first, or the unboxing throws a
     * NullPointerException.
     */
    public Integer getEarnedPoint() {
        return earnedPoint;
    }

    public String getRewardDate() {
        return rewardDate;
    }

    public void setEarnedPoint(Integer earnedPoint) {
        this.earnedPoint = earnedPoint;
    }

    public void setRewardDate(String rewardDate) {
        this.rewardDate = rewardDate;
    }
}
