/*
 * Reads one flag from a JSON response that tells whether terms and conditions were accepted; when
 * the key is absent, Gson leaves it false, which reads as not accepted.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTermsAndConditionsResponse<T> {
    @SerializedName("termsConditionsAccepted")
    private boolean termsConditionsAccepted;

    public boolean isTermsConditionsAccepted() {
        return termsConditionsAccepted;
    }

    public void setTermsConditionsAccepted(boolean termsConditionsAccepted) {
        this.termsConditionsAccepted = termsConditionsAccepted;
    }
}
