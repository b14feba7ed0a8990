package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * One configurable column entry. It is not Parcelable, so it cannot be written into a Parcel as
 * is. The type parameter T is unused.
 */
public class ModelSettings<T> {
    @c_2("id")
    private int id;
    @c_2("configuredColumnName")
    private String configuredColumnName;
    @c_2("configuredColumnModel")
    private String configuredColumnModel;
    @c_2("fieldType")
    private String fieldType;
    @c_2("changedColumnName")
    private String changedColumnName;
    @c_2("isConfigured")
    private boolean isConfigured;
    @c_2("isMandatory")
    private boolean isMandatory;
    @c_2("isShowInReport")
    private boolean isShowInReport;

    /**
     * No-argument constructor: id starts at 0, flags at false and strings at null until the
     * setters are called.
     */
    public ModelSettings() {
    }

    public String getChangedColumnName() {
        return changedColumnName;
    }

    public String getConfiguredColumnModel() {
        return configuredColumnModel;
    }

    public String getConfiguredColumnName() {
        return configuredColumnName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public int getId() {
        return id;
    }

    /**
     * Defaults to false when no value is set.
     */
    public boolean isConfigured() {
        return isConfigured;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public boolean isShowInReport() {
        return isShowInReport;
    }

    public void setChangedColumnName(String changedColumnName) {
        this.changedColumnName = changedColumnName;
    }

    /**
     * The parameter named configured is stored into isConfigured.
     */
    public void setConfigured(boolean configured) {
        isConfigured = configured;
    }

    public void setConfiguredColumnModel(String configuredColumnModel) {
        this.configuredColumnModel = configuredColumnModel;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setShowInReport(boolean showInReport) {
        isShowInReport = showInReport;
    }
}
