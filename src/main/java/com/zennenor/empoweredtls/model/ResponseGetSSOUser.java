package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.io.Serializable;

/**
 * Holds only the username, as Serializable, and has no setter, so the field is set only by
 * reflection or serialization.
 */
public class ResponseGetSSOUser implements Serializable {

    @c_2("username")
    private String username;

    public String getUsername()
    {
        return username;
    }
}
