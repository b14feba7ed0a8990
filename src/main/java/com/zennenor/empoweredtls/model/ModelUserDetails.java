package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Fields tagged with c_2 carry the key named in it; renaming a Java field keeps its key, but
 * changing the string inside c_2 changes which key it binds to.
 */
public class ModelUserDetails<T> {

    @c_2("ceoMessageDescription")
    private String ceoMessageDescription;
    @c_2("ceoMessageHeading")
    private String ceoMessageHeading;
    @c_2("ceoProfilePicture")
    private String ceoProfilePicture;
    @c_2("customerCode")
    private String customerCode;
    @c_2("customerName")
    private String customerName;
    @c_2("emailId")
    private String emailId;
    @c_2("implicitRole")
    private String implicitRole;
    @c_2("implicitRoleID")
    private int implicitRoleID;
    @c_2("isPasswordModified")
    private boolean isPasswordModified;
    @c_2("isShowCEOMessageAfterLogin")
    private boolean isShowCEOMessageAfterLogin;
    @c_2("isShowCEOMessageOnLandingPage")
    private boolean isShowCEOMessageOnLandingPage;
    @c_2("isShowTODODashboard")
    private boolean isShowTODODashboard;
    @c_2("landingPage")
    private String landingPage;
    /**
     * Carries no c_2 tag and starts at 0, so it holds 0 until setIsSAMl is called; it is an int
     * flag, not a boolean.
     */
    private int isSAMl = 0;
    @c_2("language")
    private String language;
    @c_2("languageCode")
    private String languageCode;
    @c_2("lastLoggedInTime")
    private String lastLoggedInTime;
    @c_2("productName")
    private String productName;
    @c_2("profilePicture")
    private String profilePicture;
    @c_2("profilePictureFullPath")
    private String profilePictureFullPath;
    @c_2("roleID")
    private int roleID;

    @c_2("timeZone")
    private String timeZone;
    @c_2("userName")
    private String userName;
    @c_2("userRole")
    private String userRole;
    @c_2("userType")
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

    public String getUserName()
    {

        // Throws NullPointerException when userName is null. The getter returns the name in upper
        // case while the field keeps the case it was set with, so callers never see the stored
        // case.
        return userName.toUpperCase();
    }

    public String getUserRole()
    {
        return userRole;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * The getter and setter names drop the "is" prefix differently from the field names; keep the
     * pairs matched by hand when renaming.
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
     * Stores into the field isPasswordModified although the setter is named setPasswordModified.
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
