package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

public class ModelProcessEvalInfo {

    /**
     * The annotation strings mix cases ("DateforEvaluation", "Region", "username"), so keep each
     * spelling as written. The date stays an unparsed String.
     */
    @c_2("DateforEvaluation")
    private String dateforEvaluation;
    @c_2("Region")
    private String region;
    @c_2("username")
    private String username;

    public String getDateforEvaluation() {
        return dateforEvaluation;
    }

    public String getRegion() {
        return region;
    }

    public String getUsername() {
        return username;
    }

    public void setDateforEvaluation(String dateforEvaluation) {
        this.dateforEvaluation = dateforEvaluation;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
