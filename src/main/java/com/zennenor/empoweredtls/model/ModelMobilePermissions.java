package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.io.Serializable;

/**
 * Serializable holder for a permission entry: a code, a name and an access flag.
 */
public class ModelMobilePermissions implements Serializable {

    @c_2("code")

    private String code;
    /**
     * Boxed Boolean, so it can stay null when the value is absent. A null here is distinct from
     * false.
     */
    @c_2("isAccess")

    private Boolean isAccess;
    @c_2("name")

    private String name;

    /**
     * May return null. Unboxing the result straight into a boolean then throws
     * NullPointerException.
     */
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
