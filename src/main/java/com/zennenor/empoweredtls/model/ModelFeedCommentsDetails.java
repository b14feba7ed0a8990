/*
 * A read-only comment row parsed by Gson. createdDate and profilePicture stay the server's strings
 * and are passed on unchanged.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Comment of a wall-feed post with its author and date.
 */
public class ModelFeedCommentsDetails {

    @SerializedName("comment")
    private String comment;
    @SerializedName("userName")
    private String userName;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("profilePicture")
    private String profilePicture;
    /**
     * The getter drops the "get" prefix; a missing key reads as false, so the comment is then
     * shown as someone else's.
     */
    @SerializedName("isSelfCommented")
    private boolean isSelfCommented;

    public String getComment() {
        return comment;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelfCommented() {
        return isSelfCommented;
    }
}
