/*
 * id is a boxed Integer, so a missing id stays null. selected starts false and changes only
 * through setSelected.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Option of a course-feedback question. selected has no SerializedName key and holds local
 * selection state only.
 */
public class ModelFeedbackOption {

    @SerializedName("id")
    private Integer id;
    @SerializedName("option")
    private String option;
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
