/*
 * Holds a single user id bound to the JSON key UserID, with its capital U.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserProgressRequest {


    @SerializedName("UserID")
    private String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
