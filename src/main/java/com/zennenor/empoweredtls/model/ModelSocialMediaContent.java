package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one field; the JSON key "socialfile" is mapped onto socialUrl by the SerializedName annotation.
 */
public class ModelSocialMediaContent
{
    @SerializedName("socialfile")
    private String socialUrl;

    public String getSocialUrl() {
        return socialUrl;
    }

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }
}
