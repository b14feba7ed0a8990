/*
 * Holds a user record whose fields Gson binds to JSON keys through their SerializedName tags, with
 * a plain getter and setter for each field. No method reads another field, so calls may come in
 * any order, and only getUserName changes a value on the way out. A freshly built instance has
 * null strings, 0 ints and false booleans until Gson or a setter fills them.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Fields tagged with SerializedName carry the key named in it; renaming a Java field keeps its key, but
 * changing the string inside SerializedName changes which key it binds to.
 */
public class ModelUserDetails<T> {

    /**
     * The heading, description and picture for the CEO message are three independent strings.
     * Nothing here requires them to be set together, so any one may be null while the others are
     * filled.
     */
    @SerializedName("ceoMessageDescription")
    private String ceoMessageDescription;
    @SerializedName("ceoMessageHeading")
    private String ceoMessageHeading;
    @SerializedName("ceoProfilePicture")
    private String ceoProfilePicture;
    /**
     * customerCode and customerName are independent strings, and nothing here looks one up from
     * the other.
     */
    @SerializedName("customerCode")
    private String customerCode;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("implicitRole")
    private String implicitRole;
    /**
     * A primitive int, so when the key is missing from the JSON the field stays 0, which cannot be
     * told apart from a real id of 0.
     */
    @SerializedName("implicitRoleID")
    private int implicitRoleID;
    /**
     * The is-prefixed booleans keep the prefix in both field name and key, while their setters
     * drop it. Gson writes fields directly, so the setter names play no part in binding.
     */
    @SerializedName("isPasswordModified")
    private boolean isPasswordModified;
    @SerializedName("isShowCEOMessageAfterLogin")
    private boolean isShowCEOMessageAfterLogin;
    @SerializedName("isShowCEOMessageOnLandingPage")
    private boolean isShowCEOMessageOnLandingPage;
    @SerializedName("isShowTODODashboard")
    private boolean isShowTODODashboard;
    @SerializedName("landingPage")
    private String landingPage;
    /**
     * Carries no SerializedName tag and starts at 0, so it holds 0 until setIsSAMl is called; it is an int
     * flag, not a boolean.
     */
    private int isSAMl = 0;
    @SerializedName("language")
    private String language;
    @SerializedName("languageCode")
    private String languageCode;
    /**
     * Kept as the raw string from the payload; nothing here parses it or converts it with
     * timeZone.
     */
    @SerializedName("lastLoggedInTime")
    private String lastLoggedInTime;
    @SerializedName("productName")
    private String productName;
    @SerializedName("profilePicture")
    private String profilePicture;
    /**
     * Stored apart from profilePicture, and neither getter builds one value from the other.
     */
    @SerializedName("profilePictureFullPath")
    private String profilePictureFullPath;
    /**
     * Separate from implicitRoleID; both are ints that read 0 when absent.
     */
    @SerializedName("roleID")
    private int roleID;

    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userRole")
    private String userRole;
    /**
     * userRole, userType and implicitRole are free strings with no check against a fixed set of
     * values.
     */
    @SerializedName("userType")
    private String userType;

    public String getCeoMessageDescription() {
        return ceoMessageDescription;
    }

    public String getCeoMessageHeading() {
        return ceoMessageHeading;
    }

    public String getCeoProfilePicture() {
        return ceoProfilePicture;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getImplicitRole() {
        return implicitRole;
    }

    public int getImplicitRoleID() {
        return implicitRoleID;
    }

    public int getIsSAMl() {
        return isSAMl;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLastLoggedInTime() {
        return lastLoggedInTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getProfilePictureFullPath() {
        return profilePictureFullPath;
    }

    public int getRoleID() {
        return roleID;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * toUpperCase here uses the default locale, so the result can vary by device locale, for
     * example with the letter i under a Turkish locale. setUserName("abc") followed by this call
     * gives "ABC".
     */
    public String getUserName()
    {

        // Returns null when userName is null. The getter returns the name in upper case while the
        // field keeps the case it was set with, so callers never see the stored case.
        return userName == null ? null : userName.toUpperCase();
    }

    public String getUserRole()
    {
        return userRole;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Returns false until Gson or setPasswordModified sets the field.
     */
    public boolean isPasswordModified() {
        return isPasswordModified;
    }

    public boolean isShowCEOMessageAfterLogin() {
        return isShowCEOMessageAfterLogin;
    }

    public boolean isShowCEOMessageOnLandingPage() {
        return isShowCEOMessageOnLandingPage;
    }

    public boolean isShowTODODashboard() {
        return isShowTODODashboard;
    }

    public void setCeoMessageDescription(String ceoMessageDescription) {
        this.ceoMessageDescription = ceoMessageDescription;
    }

    public void setCeoMessageHeading(String ceoMessageHeading) {
        this.ceoMessageHeading = ceoMessageHeading;
    }

    public void setCeoProfilePicture(String ceoProfilePicture) {
        this.ceoProfilePicture = ceoProfilePicture;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setImplicitRole(String implicitRole) {
        this.implicitRole = implicitRole;
    }

    public void setImplicitRoleID(int implicitRoleID) {
        this.implicitRoleID = implicitRoleID;
    }

    /**
     * Takes any int; nothing here limits the flag to 0 or 1, and getIsSAMl returns whatever was
     * set.
     */
    public void setIsSAMl(int isSAMl) {
        this.isSAMl = isSAMl;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLastLoggedInTime(String lastLoggedInTime) {
        this.lastLoggedInTime = lastLoggedInTime;
    }

    /**
     * The parameter lacks the is prefix, so it does not shadow the field and the assignment needs
     * no this.
     */
    public void setPasswordModified(boolean passwordModified) {
        isPasswordModified = passwordModified;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setProfilePictureFullPath(String profilePictureFullPath) {
        this.profilePictureFullPath = profilePictureFullPath;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
    }

    public void setShowCEOMessageAfterLogin(boolean showCEOMessageAfterLogin) {
        isShowCEOMessageAfterLogin = showCEOMessageAfterLogin;
    }

    public void setShowCEOMessageOnLandingPage(boolean showCEOMessageOnLandingPage) {
        isShowCEOMessageOnLandingPage = showCEOMessageOnLandingPage;
    }

    public void setShowTODODashboard(boolean showTODODashboard) {
        isShowTODODashboard = showTODODashboard;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Stores the name with its case unchanged; the upper-casing happens only when it is read back.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
