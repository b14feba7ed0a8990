/*
 * Immutable in practice: both Strings are set once in the constructor, and the class offers
 * getters but no setters.
 */
package com.zennenor.empoweredtls.model;

/**
 * Label and value pair of the read-only profile field list.
 */
public class ModelProfileValues {

    private String key;
    private String value;

    public ModelProfileValues(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
