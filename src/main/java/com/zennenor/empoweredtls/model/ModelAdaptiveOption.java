/*
 * Holds one answer option of an assessment question: option id, text, content type and path, a
 * correct-answer flag, a selected flag and an upload image string. It has no @SerializedName
 * annotations, so a name-based mapper such as Gson binds the JSON keys to the field names as
 * written, for example "isCorrectAnswer". The type parameter T is not used by any member.
 */
package com.zennenor.empoweredtls.model;

public class ModelAdaptiveOption<T> {

    private int assessmentOptionID;
    private String optionText;
    private String optionContentType;
    private String optionContentPath;
    /**
     * Both booleans default to false when the input does not set them.
     */
    private boolean isCorrectAnswer;
    /**
     * isSelected changes only through setSelected or through a matching JSON key, so a freshly
     * parsed option counts as unselected unless the data says otherwise.
     */
    private boolean isSelected;
    private String uploadImage;

    public int getAssessmentOptionID() {
        return assessmentOptionID;
    }

    public String getOptionContentPath() {
        return optionContentPath;
    }

    public String getOptionContentType() {
        return optionContentType;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getUploadImage() {
        return uploadImage;
    }

    /**
     * The bean-style accessors drop the "is" from the field name: isCorrectAnswer() and
     * setCorrectAnswer() read and write the isCorrectAnswer field.
     */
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

    public void setOptionContentType(String optionContentType) {
        this.optionContentType = optionContentType;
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
