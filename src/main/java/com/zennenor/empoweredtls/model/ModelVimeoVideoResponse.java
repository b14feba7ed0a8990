/*
 * Gson-filled wrapper of a single String; a missing result key leaves getResult returning null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the Vimeo video download call: result is the video URL.
 */
public class ModelVimeoVideoResponse {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
