package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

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

    @c_2("termsConditionsAccepted")
    private boolean termsConditionsAccepted;
    /**
     * The field and its c_2 string keep the "is" prefix, but the setter is setPasswordModified;
     * keep the string as written when renaming.
     */
    @c_2("isPasswordModified")
    private boolean isPasswordModified;

    public void setPasswordModified(boolean passwordModified) {
        isPasswordModified = passwordModified;
    }

    public void setTermsConditionsAccepted(boolean termsConditionsAccepted) {
        this.termsConditionsAccepted = termsConditionsAccepted;
    }
}
