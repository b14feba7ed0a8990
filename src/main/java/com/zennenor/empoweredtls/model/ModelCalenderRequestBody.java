/*
 * A body that is only written: the values are fixed at construction, and Gson writes them under
 * startDate and endDate in whatever string form the caller gave.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the calendar events of a date range.
 */
public class ModelCalenderRequestBody {

    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;

    public ModelCalenderRequestBody(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
