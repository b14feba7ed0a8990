/*
 * Read-only wall-feed post filled by Gson, which also builds the nested media entries as
 * ModelWallFeedContent objects from the wallFeedContents array.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Wall-feed post: author, caption, date, type, like and comment counts, and its media list.
 */
public class ModelWallFeedDetails {

    @SerializedName("id")
    private int id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("profilePicture")
    private String profilePicture;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("caption")
    private String caption;
    @SerializedName("type")
    private String type;
    /**
     * likes, comments and selfLiked are read-only here; nothing in the class updates them, and
     * missing keys read as 0 or false.
     */
    @SerializedName("likes")
    private int likes;
    @SerializedName("comments")
    private int comments;
    @SerializedName("selfLiked")
    private boolean selfLiked;
    @SerializedName("wallFeedContents")
    private List<ModelWallFeedContent> wallFeedContents;

    public String getCaption() {
        return caption;
    }

    public int getComments() {
        return comments;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public int getLikes() {
        return likes;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public boolean getSelfLiked() {
        return selfLiked;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the list field itself, not a copy, so a change made by a caller shows in this post;
     * the list is null when the key is absent.
     */
    public List<ModelWallFeedContent> getWallFeedContents() {
        return wallFeedContents;
    }
}
