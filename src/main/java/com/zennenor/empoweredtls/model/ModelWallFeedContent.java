/*
 * One media entry filled by Gson. Because location is public, a write to it changes what
 * getLocation returns, with no check in between.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;
import com.zennenor.empoweredtls.Assymetric.AsymmetricItem;

/**
 * One media item of a wall-feed post. location is public because adapters also read the
 * field directly.
 */
public class ModelWallFeedContent implements AsymmetricItem {

    @SerializedName("location")
    public String location;

    public String getLocation() {
        return location;
    }
}
