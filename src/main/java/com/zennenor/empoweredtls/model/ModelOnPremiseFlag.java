/*
 * Wraps a single boolean that Gson reads from the JSON key onPremise; the value is false until it
 * is set.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOnPremiseFlag<T> {
    @SerializedName("onPremise")
    private boolean onPremise;

    public boolean isOnPremise() {
        return onPremise;
    }

    public void setOnPremise(boolean onPremise) {
        this.onPremise = onPremise;
    }
}
