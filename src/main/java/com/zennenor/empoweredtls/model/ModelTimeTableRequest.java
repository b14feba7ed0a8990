/*
 * Request body carrying one date string, sent under the JSON key date even though the field is
 * named todaysDate.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTimeTableRequest {
    @SerializedName("date")
    String todaysDate;

    public void setTodaysDate(String todaysDate) {
        this.todaysDate = todaysDate;
    }
}
