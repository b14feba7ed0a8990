/*
 * Describes one configurable column: its id, configured name and model, field type, changed column
 * name, and flags for whether it is configured, mandatory and shown in reports. Gson fills the
 * fields from the annotated JSON keys, and the setters let callers change any of them afterwards.
 * No value is checked on either path.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSettings<T> {
    @SerializedName("id")
    private int id;
    @SerializedName("configuredColumnName")
    private String configuredColumnName;
    @SerializedName("configuredColumnModel")
    private String configuredColumnModel;
    @SerializedName("fieldType")
    private String fieldType;
    @SerializedName("changedColumnName")
    private String changedColumnName;
    /**
     * The three flags default to false, so a key missing from the JSON reads as not configured,
     * not mandatory and not shown in the report.
     */
    @SerializedName("isConfigured")
    private boolean isConfigured;
    @SerializedName("isMandatory")
    private boolean isMandatory;
    @SerializedName("isShowInReport")
    private boolean isShowInReport;

    /**
     * Leaves every field at its default of 0, null or false until Gson or the setters fill it.
     */
    public ModelSettings() {
    }

    /**
     * Returns the stored value as it is. Nothing falls back to configuredColumnName when this is
     * null.
     */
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
