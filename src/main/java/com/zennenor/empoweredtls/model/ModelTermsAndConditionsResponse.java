package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Holds only whether the terms were accepted; the type parameter T is unused.
 */
public class ModelTermsAndConditionsResponse<T> {
    @c_2("termsConditionsAccepted")
    private boolean termsConditionsAccepted;

    public boolean isTermsConditionsAccepted() {
        return termsConditionsAccepted;
    }

    public void setTermsConditionsAccepted(boolean termsConditionsAccepted) {
        this.termsConditionsAccepted = termsConditionsAccepted;
    }
}
