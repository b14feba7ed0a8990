package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds one field; the JSON key "socialfile" is mapped onto socialUrl by the c_2 annotation.
 */
public class ModelSocialMediaContent
{
    @c_2("socialfile")
    private String socialUrl;

    public String getSocialUrl() {
        return socialUrl;
    }

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }
}
