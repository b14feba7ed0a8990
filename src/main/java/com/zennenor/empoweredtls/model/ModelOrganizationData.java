/*
 * Holds organization settings that Gson reads from six JSON keys and exposes through plain getters
 * and setters, with no validation and no defaults beyond Java's own 0, false and null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOrganizationData<T> {


    @SerializedName("id")
    private int id;

    @SerializedName("logoPath")
    private String logoPath;

    /**
     * Gson maps this field by the explicit isLogoUpdated key, while the accessors follow the
     * boolean pattern isLogoUpdated and setLogoUpdated.
     */
    @SerializedName("isLogoUpdated")
    private boolean isLogoUpdated;

    /**
     * Kept as raw text; nothing here parses or checks its format, so a malformed value shows up
     * only where it is used.
     */
    @SerializedName("colorCode")
    private String colorCode;

    @SerializedName("language")
    private String language;

    @SerializedName("landingPage")
    private String landingPage;

    public String getColorCode() {
        return colorCode;
    }

    public int getId() {
        return id;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getLanguage() {
        return language;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public boolean isLogoUpdated() {
        return isLogoUpdated;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setLogoUpdated(boolean logoUpdated) {
        isLogoUpdated = logoUpdated;
    }
}
