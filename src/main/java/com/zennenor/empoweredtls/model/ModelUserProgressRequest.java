package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

public class ModelUserProgressRequest {


    /**
     * The key uses a capital "UserID", while ModelVerifyOTP uses "userID"; the two are not
     * interchangeable.
     */
    @c_2("UserID")
    private String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
