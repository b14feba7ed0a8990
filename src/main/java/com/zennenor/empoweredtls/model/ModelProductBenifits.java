/*
 * Describes one product benefit by id, name and description, tied to its product through
 * productId, with the same shape as the advantage and feature models.
 */
package com.zennenor.empoweredtls.model;

public class ModelProductBenifits {


    /**
     * Because the fields are public, direct writes skip the setters, which only store the value
     * anyway.
     */
    public String benefitDescription;
    public int benefitId;
    public String benefitName;
    public int productId;

    public String getBenefitDescription() {
        return benefitDescription;
    }

    public int getBenefitId() {
        return benefitId;
    }

    public String getBenefitName() {
        return benefitName;
    }

    public int getProductId() {
        return productId;
    }

    public void setBenefitDescription(String benefitDescription) {
        this.benefitDescription = benefitDescription;
    }

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
