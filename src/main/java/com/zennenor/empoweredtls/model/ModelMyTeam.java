/*
 * Read-only record of one team member, filled by Gson from the keys in the annotations. Every
 * field is a String, so an absent key leaves null, userId included.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Team member of the logged-in user.
 */
public class ModelMyTeam {

    @SerializedName("userId")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("userRole")
    private String userRole;
    /**
     * Kept beside userRole rather than replacing it; the class never compares or merges the two.
     */
    @SerializedName("changedUserRole")
    private String changedUserRole;
    @SerializedName("profilePictureFullPath")
    private String profilePictureFullPath;

    public String getChangedUserRole() {
        return changedUserRole;
    }

    public String getName() {
        return name;
    }

    public String getProfilePictureFullPath() {
        return profilePictureFullPath;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }
}
