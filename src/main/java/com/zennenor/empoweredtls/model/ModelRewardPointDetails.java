/*
 * Read-only reward line filled by Gson; totalPoint is an int, so a missing key reads as 0, and
 * description may be null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reward-point line of one day: its description and points.
 */
public class ModelRewardPointDetails {

    @SerializedName("description")
    private String description;
    @SerializedName("totalPoint")
    private int totalPoint;

    public String getDescription() {
        return description;
    }

    public int getTotalPoint() {
        return totalPoint;
    }
}
