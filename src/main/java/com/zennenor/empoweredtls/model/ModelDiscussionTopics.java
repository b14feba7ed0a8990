/*
 * Holds a discussion subject name and its discussionNo, mapped from JSON keys with the same names.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelDiscussionTopics {

    @SerializedName("subjectName")
    private String subjectName;
    /**
     * A primitive int, so an absent key yields 0 rather than null.
     */
    @SerializedName("discussionNo")
    private int discussionNo;

    public int getDiscussionNo() {
        return discussionNo;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setDiscussionNo(int discussionNo) {
        this.discussionNo = discussionNo;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
