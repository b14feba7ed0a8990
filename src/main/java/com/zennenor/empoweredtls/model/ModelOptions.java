/*
 * Describes one answer option of an assessment item. Gson fills the five annotated fields from
 * JSON, and isSelected is an extra flag with no SerializedName mapping. All fields are read and
 * changed through plain getters and setters with no validation.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOptions<T> {

    @SerializedName("assessmentOptionID")
    private int assessmentOptionID;

    @SerializedName("optionText")
    private String optionText;

    /**
     * Stored independently of isSelected; nothing in this class compares the two flags or limits
     * how many options have either flag set.
     */
    @SerializedName("isCorrectAnswer")
    private boolean isCorrectAnswer;

    @SerializedName("uploadImage")
    private String uploadImage;

    @SerializedName("optionContentPath")
    private String optionContentPath;

    /**
     * Has no SerializedName annotation and starts as false; isSelected and setSelected are its
     * accessors in this class.
     */
    private boolean isSelected;

    public int getAssessmentOptionID() {
        return assessmentOptionID;
    }

    public String getOptionContentPath() {
        return optionContentPath;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getUploadImage() {
        return uploadImage;
    }

    public boolean isCorrectAnswer() {
        return isCorrectAnswer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAssessmentOptionID(int assessmentOptionID) {
        this.assessmentOptionID = assessmentOptionID;
    }

    public void setCorrectAnswer(boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public void setOptionContentPath(String optionContentPath) {
        this.optionContentPath = optionContentPath;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUploadImage(String uploadImage) {
        this.uploadImage = uploadImage;
    }
}
