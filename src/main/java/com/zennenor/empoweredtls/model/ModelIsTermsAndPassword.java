package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelIsTermsAndPassword<T> {

    /**
     * This is the only constructor, so both flags must be given when the object is made.
     */
    public ModelIsTermsAndPassword(boolean termsConditionsAccepted, boolean isPasswordModified) {
        this.termsConditionsAccepted = termsConditionsAccepted;
        this.isPasswordModified = isPasswordModified;
    }

    public boolean isPasswordModified() {
        return isPasswordModified;
    }

    public boolean isTermsConditionsAccepted() {
        return termsConditionsAccepted;
    }

    @SerializedName("termsConditionsAccepted")
    private boolean termsConditionsAccepted;
    /**
     * The field and its SerializedName string keep the "is" prefix, but the setter is setPasswordModified;
     * keep the string as written when renaming.
     */
    @SerializedName("isPasswordModified")
    private boolean isPasswordModified;

    public void setPasswordModified(boolean passwordModified) {
        isPasswordModified = passwordModified;
    }

    public void setTermsConditionsAccepted(boolean termsConditionsAccepted) {
        this.termsConditionsAccepted = termsConditionsAccepted;
    }
}
