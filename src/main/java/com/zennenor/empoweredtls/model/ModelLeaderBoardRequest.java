/*
 * Request body that Gson writes from three fields keyed by their SerializedName strings.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelLeaderBoardRequest<T> {

    public ModelLeaderBoardRequest() {
    }

    @SerializedName("houseCode")
    private String houseCode;
    /**
     * ranks is a primitive int, so a request built without setRanks still sends ranks as 0. An
     * unset houseCode or configuredColumnName stays null and, under Gson's default settings, is
     * left out of the JSON.
     */
    @SerializedName("ranks")
    private int ranks;
    @SerializedName("configuredColumnName")
    private String configuredColumnName;

    public String getConfiguredColumnName() {
        return configuredColumnName;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public int getRanks() {
        return ranks;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public void setRanks(int ranks) {
        this.ranks = ranks;
    }
}
