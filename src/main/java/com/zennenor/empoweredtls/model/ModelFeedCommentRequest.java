/*
 * Filled through setters and written by Gson. feedTableId is sent as 0 if never set, and a comment
 * that is never set stays null and is left out.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Comment on a wall-feed post, sent as a request body.
 */
public class ModelFeedCommentRequest {

    @SerializedName("feedTableId")
    private int feedTableId;
    @SerializedName("comment")
    private String comment;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFeedTableId(int feedTableId) {
        this.feedTableId = feedTableId;
    }
}
