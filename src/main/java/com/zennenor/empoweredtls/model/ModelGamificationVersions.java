/*
 * Gson fills both strings by key. version is kept as text, so comparing it with another version is
 * left to the caller.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gamification package: its version and the path of the file to download.
 */
public class ModelGamificationVersions {

    @SerializedName("version")
    private String version;
    @SerializedName("file")
    private String file;

    public String getFile() {
        return file;
    }

    public String getVersion() {
        return version;
    }
}
