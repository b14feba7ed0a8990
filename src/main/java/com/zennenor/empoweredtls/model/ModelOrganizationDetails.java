/*
 * Carries four organization values, all strings, that Gson fills from the JSON keys in the
 * SerializedName annotations; each field stays null until it is set.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOrganizationDetails<T> {


    @SerializedName("customerCode")
    private String customerCode;

    /**
     * The JSON key is all lower case, logoname, and Gson matches keys case-sensitively, so a key
     * with different casing would leave this field null.
     */
    @SerializedName("logoname")
    private String logoname;

    @SerializedName("theme")
    private String theme;

    @SerializedName("subOrgValue")
    private String subOrgValue;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getLogoname() {
        return logoname;
    }

    public String getSubOrgValue() {
        return subOrgValue;
    }

    public String getTheme() {
        return theme;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setLogoname(String logoname) {
        this.logoname = logoname;
    }

    public void setSubOrgValue(String subOrgValue) {
        this.subOrgValue = subOrgValue;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
