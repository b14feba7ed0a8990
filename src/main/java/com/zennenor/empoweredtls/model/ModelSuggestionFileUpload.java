/*
 * Write-only bean whose three text fields have setters and no getters, so the values leave the app
 * only through Gson reading the fields under their annotated keys; each field stays null until its
 * setter runs.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * The suggestion sent from AddSuggestionActivity, under the keys ModelMySuggestion reads back.
 */
public class ModelSuggestionFileUpload {

    @SerializedName("suggestionBrief")
    private String suggestionBrief;

    @SerializedName("contextualAreaofBusiness")
    private String contextualAreaofBusiness;

    @SerializedName("detailedDescription")
    private String detailedDescription;

    public void setSuggestionBrief(String suggestionBrief) {
        this.suggestionBrief = suggestionBrief;
    }

    public void setContextualAreaofBusiness(String contextualAreaofBusiness) {
        this.contextualAreaofBusiness = contextualAreaofBusiness;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }
}
