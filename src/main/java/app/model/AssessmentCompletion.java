/*
 * Plain holder for one recorded answer, with a getter and setter pair per field and no logic
 * beyond assignment. Its fields line up with columns of the AssessmentCompletion table built in
 * TableSchemas: serialNo with the autoincrement key, sectionId with the column named SECTION, and
 * the rest with columns of matching name. The table's isSync, OptionType, optionAnswerId and three
 * IS_ flag columns have no field here.
 */
package app.model;

/**
 * Stores a single answer to a question
 * contains :  Assessment ID
 *             Question ID
 *             Selected Answer
 */

public class AssessmentCompletion {

    /**
     * A long because its column is the INTEGER PRIMARY KEY AUTOINCREMENT serialNo; it stays 0
     * until setSerialNo is called.
     */
    private long serialNo;

    public String getAnsweredOptionId() {
        return answeredOptionId;
    }

    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }

    public void setAnsweredOptionId(String answeredOptionId) {
        this.answeredOptionId = answeredOptionId;
    }

    /**
     * Kept apart from optionId because the table has separate answeredOptionID and OptionID
     * columns, so the two can hold different values.
     */
    private String answeredOptionId;

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    private String selectedAnswer;

    public long getSerialNo() {
        return serialNo;
    }

    private String referenceQuestionId;

    public void setReferenceQuestionId(String referenceQuestionId) {
        this.referenceQuestionId = referenceQuestionId;
    }

    public String getReferenceQuestionId() {
        return referenceQuestionId;
    }

    private String assessmentId;

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public String getAssessmentId() {
        return assessmentId;
    }


    private String optionId;

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionId() {
        return optionId;
    }


    private String questionId;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }


    private String moduleId;

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleId() {
        return moduleId;
    }

    private String courseId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    private String sectionId;


    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionId() {
        return sectionId;
    }

}
