/*
 * Holds dashboard values read through accessors: CEO message heading, description and picture,
 * three show flags, a thought message, an achieve-mastery flag with a course id and title, and a
 * time-spent string. The two constructors set only the heading and description, plus the picture
 * in the second one. Every other field starts at false, 0 or null until its setter runs. There is
 * no JSON annotation or parceling here; values enter only through the constructors and setters.
 */
package com.zennenor.empoweredtls.model;

public class ModelDashboardConfiguration {

    private String ceoMessageHeading;
    private String ceoMessageDescription;
    private String ceoProfilePicture;
    private boolean isShowCEOMessageOnLandingPage;
    private boolean isShowCEOMessageAfterLogin;
    private boolean isShowThoughtMessage;
    private String thoughtMessage;
    private boolean isAchieveMastery;
    private float achieveMasteryCourseID;
    private String achieveMasteryCourseTitle;
    private String timeSpent;

    /**
     * Leaves ceoProfilePicture null, so getCeoProfilePicture returns null until
     * setCeoProfilePicture is called.
     */
    public ModelDashboardConfiguration(String ceoMessageHeading, String ceoMessageDescription) {
        this.ceoMessageHeading = ceoMessageHeading;
        this.ceoMessageDescription = ceoMessageDescription;
    }

    /**
     * Sets the same two fields plus the picture. The booleans stay false and
     * achieveMasteryCourseID stays 0.0.
     */
    public ModelDashboardConfiguration(String ceoMessageHeading, String ceoMessageDescription, String ceoProfilePicture) {
        this.ceoMessageHeading = ceoMessageHeading;
        this.ceoMessageDescription = ceoMessageDescription;
        this.ceoProfilePicture = ceoProfilePicture;
    }

    /**
     * Stored and returned as a float, so whole numbers are exact only up to 16,777,216.
     */
    public float getAchieveMasteryCourseID() {
        return achieveMasteryCourseID;
    }

    public String getAchieveMasteryCourseTitle() {
        return achieveMasteryCourseTitle;
    }

    public String getCeoMessageDescription() {
        return ceoMessageDescription;
    }

    public String getCeoMessageHeading() {
        return ceoMessageHeading;
    }

    public String getCeoProfilePicture() {
        return ceoProfilePicture;
    }

    public String getThoughtMessage() {
        return thoughtMessage;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    /**
     * The boolean getters keep the is-prefixed field names, while the setters drop the prefix. For
     * example, setShowThoughtMessage assigns isShowThoughtMessage.
     */
    public boolean isAchieveMastery() {
        return isAchieveMastery;
    }

    public boolean isShowCEOMessageAfterLogin() {
        return isShowCEOMessageAfterLogin;
    }

    public boolean isShowCEOMessageOnLandingPage() {
        return isShowCEOMessageOnLandingPage;
    }

    public boolean isShowThoughtMessage() {
        return isShowThoughtMessage;
    }

    public void setAchieveMastery(boolean achieveMastery) {
        isAchieveMastery = achieveMastery;
    }

    public void setAchieveMasteryCourseID(float achieveMasteryCourseID) {
        this.achieveMasteryCourseID = achieveMasteryCourseID;
    }

    public void setAchieveMasteryCourseTitle(String achieveMasteryCourseTitle) {
        this.achieveMasteryCourseTitle = achieveMasteryCourseTitle;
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

    public void setShowCEOMessageAfterLogin(boolean showCEOMessageAfterLogin) {
        isShowCEOMessageAfterLogin = showCEOMessageAfterLogin;
    }

    public void setShowCEOMessageOnLandingPage(boolean showCEOMessageOnLandingPage) {
        isShowCEOMessageOnLandingPage = showCEOMessageOnLandingPage;
    }

    public void setShowThoughtMessage(boolean showThoughtMessage) {
        isShowThoughtMessage = showThoughtMessage;
    }

    public void setThoughtMessage(String thoughtMessage) {
        this.thoughtMessage = thoughtMessage;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }
}
