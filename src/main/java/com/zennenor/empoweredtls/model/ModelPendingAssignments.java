/*
 * Per-subject assignment counts filled by Gson, read-only through getters, and Serializable so the
 * record can travel in a Bundle.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Count of assigned and pending assignments of one subject.
 */
public class ModelPendingAssignments implements Serializable {

    @SerializedName("subjectId")
    private int subjectId;
    @SerializedName("subjectName")
    private String subjectName;
    /**
     * Both counts are primitives, so a missing key reads as 0; the class does not check that the
     * pending count stays within the assigned count.
     */
    @SerializedName("assignedAssignments")
    private int assignedAssignments;
    @SerializedName("pendingAssignments")
    private int pendingAssignments;

    public int getAssignedAssignments() {
        return assignedAssignments;
    }

    public int getPendingAssignments() {
        return pendingAssignments;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
