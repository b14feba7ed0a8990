/*
 * Describes one product feature by id, name and description, tied to its product through
 * productId.
 */
package com.zennenor.empoweredtls.model;

public class ModelProductFeature {

    public String getFeatureDescription() {
        return featureDescription;
    }

    public int getFeatureId() {
        return featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public int getProductId() {
        return productId;
    }

    public void setFeatureDescription(String featureDescription) {
        this.featureDescription = featureDescription;
    }

    public void setFeatureId(int featureId) {
        this.featureId = featureId;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * The fields are declared after the accessors, which makes no difference in Java; they are
     * public, so callers can skip the setters, and the int fields hold 0 until assigned.
     */
    public String featureDescription;
    public  int  featureId;
    public String featureName;
    public  int productId;


}
