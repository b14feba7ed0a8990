/*
 * Describes one advantage of a product by id, name and description, tied to its product through
 * productId.
 */
package com.zennenor.empoweredtls.model;

public class ModelProductAdvantage {

    /**
     * The fields are public as well as having getters and setters, so callers can write them
     * directly and bypass the setters; the int fields read 0 until assigned.
     */
    public String advantageDescription;
    public int advantageId;
    public String advantageName;
    public int productId;

    public String getAdvantageDescription() {
        return advantageDescription;
    }

    public int getAdvantageId() {
        return advantageId;
    }

    public String getAdvantageName() {
        return advantageName;
    }

    public int getProductId() {
        return productId;
    }

    public void setAdvantageDescription(String advantageDescription) {
        this.advantageDescription = advantageDescription;
    }

    public void setAdvantageId(int advantageId) {
        this.advantageId = advantageId;
    }

    public void setAdvantageName(String advantageName) {
        this.advantageName = advantageName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
