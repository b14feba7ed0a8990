/*
 * Holds one time zone entry parsed from JSON: its code, name and display value, a daylight-saving
 * flag and an offset.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTimeZone<T> {
    @SerializedName("code")
    private String code;
    @SerializedName("isdst")
    private boolean isdst;
    @SerializedName("name")
    private String name;
    /**
     * A float, so fractional offsets such as 5.5 survive parsing; a missing key gives 0.
     */
    @SerializedName("offset")
    private float offset;
    @SerializedName("value")
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Named isIsdst because the field itself is isdst; Gson works from the field and its key, not
     * from this method name.
     */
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
