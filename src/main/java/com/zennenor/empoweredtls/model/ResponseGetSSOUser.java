/*
 * Holds a single username string bound to the lower-case key username, with a getter and no
 * setter.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseGetSSOUser implements Serializable {

    @SerializedName("username")
    private String username;

    public String getUsername()
    {
        return username;
    }
}
