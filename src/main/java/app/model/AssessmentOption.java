/*
 * Holds one answer choice of a question, filled either field by field through the setters or all
 * at once through the eight-argument constructor. Its moduleId, questionId, optionId, optionText,
 * optionType and userId line up with AssessmentOptions columns in TableSchemas, while sortOrder
 * and marks have no column there.
 */
package app.model;

/**
 * Stores an option of an assessment question
 */

public class AssessmentOption {

    /**
     * An int here, although the OptionID column of AssessmentOptions is declared TEXT.
     */
    private int optionId;

    private String  moduleId,  questionId,   optionType;

    private int sortOrder,marks;

    private String  optionText;
    private String userId;



    /**
     * Leaves every int at 0 and every String at null until the setters run.
     */
    public AssessmentOption() {

    }

    /**
     * Parameters come in a different order from the field declarations. optionText and OptionType
     * are adjacent Strings, and optionID and sortOrder are adjacent ints, so swapping either pair
     * still compiles and stores the values in the wrong fields.
     */
    public AssessmentOption(String moduleID, String QuestionID, int optionID, int sortOrder, String optionText, String OptionType, int marks, String UserID) {

        this.moduleId = moduleID;
        this.questionId = QuestionID;
        this.optionId = optionID;
        this.sortOrder = sortOrder;
        this.optionText = optionText;
        this.optionType = OptionType;
        this.marks = marks;
        this.userId=UserID;


    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    // Ignores the given value
    public void setUnusedValue(int marks) {
    }


    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getOptionType() {
        return optionType;
    }
}
