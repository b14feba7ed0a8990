package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Three values that go together for a leaderboard query.
 */
public class ModelLeaderBoardRequest<T> {

    public ModelLeaderBoardRequest() {
    }

    @c_2("houseCode")
    private String houseCode;
    /**
     * ranks is a primitive int, so an unset value reads 0, never null.
     */
    @c_2("ranks")
    private int ranks;
    /**
     * The column name is plain text; nothing here checks it.
     */
    @c_2("configuredColumnName")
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
