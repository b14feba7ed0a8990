/*
 * Holds one mobile permission entry (a code, a name and an access flag), filled by Gson from the
 * keys shown and Serializable as a whole object.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelMobilePermissions implements Serializable {

    @SerializedName("code")

    private String code;
    /**
     * Boxed Boolean, so a missing or null isAccess key leaves null here. Unboxing the null
     * returned by getAccess() to a boolean throws NullPointerException.
     */
    @SerializedName("isAccess")

    private Boolean isAccess;
    @SerializedName("name")

    private String name;

    public Boolean getAccess() {
        return isAccess;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setAccess(Boolean access) {
        isAccess = access;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
