/*
 * Plain holder for one session's id, its teacher id, and flags for approval and assignment. The
 * fields are public, so the getters and setters are only one way in, and all four start at zero or
 * false.
 */
package com.zennenor.empoweredtls.model;

public class ModelSessionDetails {

    public boolean isApproved;
    public boolean isAssigned;
    public int sessionId;
    public int teacherId;

    public int getSessionId() {
        return sessionId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public boolean isAssigned() {
        return isAssigned;
    }

    public void setApproved(boolean isApproved) {
        this.isApproved = isApproved;
    }

    public void setAssigned(boolean isAssigned) {
        this.isAssigned = isAssigned;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
