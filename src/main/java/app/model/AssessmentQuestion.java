/*
 * Carries one question with its ids, text, type and scoring weight, set and read through paired
 * accessors with no checks. moduleId, courseId and assessmentId are ints here although the
 * AssessmentQuestions table declares those columns TEXT, and weight and description have no column
 * in that table.
 */
package app.model;

/**
 * Stores a question of an assessment
 */

public class AssessmentQuestion {

    /**
     * Ints default to 0, so a question whose ids were never set cannot be told apart from one
     * whose id is 0.
     */
    private int moduleId,courseId;
    private int assessmentId;
    private String questionId,  questionText,  questionType,  optionType;
    /**
     * A float, so a weight such as 0.1 is held only approximately; compare weights with a
     * tolerance rather than ==.
     */
    private float weight;
    public String getDescription() {
        return description;
    }
    public void setWeight(float weight) {
        this.weight = weight;
    }
    private String description;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public float getWeight() {
        return weight;
    }

    public void setAssessmentId(int assessmentId) {
        this.assessmentId = assessmentId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionType() {
        return questionType;
    }

    private String userId;

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getAssessmentId() {
        return assessmentId;
    }

    public String getUserId() {
        return userId;
    }
}
