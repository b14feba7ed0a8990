package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds one time zone entry. The type parameter T is unused.
 */
public class ModelTimeZone<T> {
    @c_2("code")
    private String code;
    @c_2("isdst")
    private boolean isdst;
    @c_2("name")
    private String name;
    @c_2("offset")
    private float offset;
    @c_2("value")
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIsdst() {
        return isdst;
    }

    public void setIsdst(boolean isdst) {
        this.isdst = isdst;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
