/*
 * Gson fills both members, and each getter returns the parsed object itself. A missing schedule
 * list stays null, not empty.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Schedules of an instructor-led module, plus the one the user registered for (null if none).
 */
public class ModelILTSchedule {

    /**
     * The registered schedule has its own type, separate from the list entries, and nothing here
     * matches it against the list.
     */
    @SerializedName("requestScheduleDetailsForRegistered")
    private ModelRequestScheduleDetailsForRegistered requestScheduleDetailsForRegistered;
    @SerializedName("requestScheduleDetailsList")
    private List<ModelRequestScheduleDetails> requestScheduleDetailsList;

    public ModelRequestScheduleDetailsForRegistered getRequestScheduleDetailsForRegistered() {
        return requestScheduleDetailsForRegistered;
    }

    public List<ModelRequestScheduleDetails> getRequestScheduleDetailsList() {
        return requestScheduleDetailsList;
    }
}
