/*
 * Holds the supervisor record that Gson builds from JSON, matching each field to the key in its
 * annotation. With no setters or constructor, the three getters only return what deserialisation
 * wrote.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Supervisor of the logged-in user.
 */
public class ModelMySuperVisor {

    @SerializedName("name")
    private String name;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("profilePictureFullPath")
    private String profilePictureFullPath;

    public String getName() {
        return name;
    }

    public String getProfilePictureFullPath() {
        return profilePictureFullPath;
    }

    public String getUserRole() {
        return userRole;
    }
}
