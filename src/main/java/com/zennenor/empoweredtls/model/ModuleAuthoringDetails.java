/*
 * Gson-filled holder of one page's HTML, returned as received; a missing key gives null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Page of an authored module: content is its HTML.
 */
public class ModuleAuthoringDetails {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
