/*
 * Mutable holder for login details: grant type, user id, password, uid, device number,
 * organisation code and integer status flags. It has no @SerializedName annotations, so a
 * serializer that maps by field name uses the snake_case names as written, for example
 * "grant_type" and "user_id". Every int flag defaults to 0.
 */
package com.zennenor.empoweredtls.model;

public class EmployeeLogin {
    private String grant_type;
    private String user_id;
    private String password;
    private int uid;
    private String imei_no;
    private int isLoggedin_web;
    private int isDeleted;
    private String org_code;
    /**
     * isSAML is kept as an int, not a boolean, so the stored number goes out unchanged.
     */
    private int isSAML = 0;


    public String getGrant_type() {
        return grant_type;
    }

    public String getImei_no() {
        return imei_no;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsLoggedin_web() {
        return isLoggedin_web;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getPassword() {
        return password;
    }

    public int getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setImei_no(String imei_no) {
        this.imei_no = imei_no;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsLoggedin_web(int isLoggedin_web) {
        this.isLoggedin_web = isLoggedin_web;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Although the getter uses the "is" prefix, it returns the int flag, so callers compare it to
     * a number rather than test it as a boolean.
     */
    public int isSAML() {
        return isSAML;
    }

    public void setSAML(int SAML) {
        isSAML = SAML;
    }
}
