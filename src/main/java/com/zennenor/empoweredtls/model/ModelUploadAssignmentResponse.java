/*
 * Holds the server's reply to an assignment upload: the stored file's path and its MIME type, each
 * read by Gson from the matching JSON key and null when that key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUploadAssignmentResponse {
    @SerializedName("responseFileMimeType")
    private String responseFileMimeType;
    @SerializedName("responseFilePath")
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
