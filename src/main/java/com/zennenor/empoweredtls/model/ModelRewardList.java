/*
 * Holds one reward entry mapped by Gson: an earned point count as a nullable Integer and its date
 * as raw text.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRewardList {

    @SerializedName("earnedPoint")
    private Integer earnedPoint;
    @SerializedName("rewardDate")
    private String rewardDate;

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
