package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds the stored path and MIME type of an uploaded assignment file. Both are null when the keys
 * are missing from the response.
 */
public class ModelUploadAssignmentResponse {
    @c_2("responseFileMimeType")
    private String responseFileMimeType;
    @c_2("responseFilePath")
    private String responseFilePath;

    public String getResponseFileMimeType() {
        return responseFileMimeType;
    }

    public void setResponseFileMimeType(String responseFileMimeType) {
        this.responseFileMimeType = responseFileMimeType;
    }

    public String getResponseFilePath() {
        return responseFilePath;
    }

    public void setResponseFilePath(String responseFilePath) {
        this.responseFilePath = responseFilePath;
    }
}
