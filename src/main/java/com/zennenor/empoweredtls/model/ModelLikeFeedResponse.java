/*
 * Holds an id, a like count and a selfLiked flag in public fields, also exposed through getters.
 */
package com.zennenor.empoweredtls.model;

public class ModelLikeFeedResponse {
    public int id;
    public int likes;
    public boolean selfLiked;

    public int getId() {
        return id;
    }

    public int getLikes() {
        return likes;
    }

    public boolean isSelfLiked() {
        return selfLiked;
    }
}
