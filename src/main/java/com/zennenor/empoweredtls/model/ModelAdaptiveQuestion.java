/*
 * Holds one assessment question as delivered in JSON: text, media and content paths, marks,
 * learner instruction, model answer, course and module ids, section, difficulty, type and style
 * settings, and the list of ModelAdaptiveOption answers. The last three fields, questionIndex,
 * isAnswered and isActiveQuestion, have no @SerializedName and start at 0 and false. Callers
 * change them through setters to record a position and per-question flags alongside the server
 * data.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelAdaptiveQuestion<T> {

    /**
     * The JSON-mapped fields have no access modifier, so classes in the model package can read and
     * write them directly as well as through the accessors.
     */
    @SerializedName("id")
    int id;
    @SerializedName("questionText")
    String questionText;
    @SerializedName("contentPath")
    String contentPath;
    @SerializedName("mediaFile")
    String mediaFile;
    @SerializedName("metadata")
    String metadata;
    @SerializedName("marks")
    int marks;
    @SerializedName("learnerInstruction")
    String learnerInstruction;
    @SerializedName("modelAnswer")
    String modelAnswer;
    @SerializedName("answerAsImages")
    String answerAsImages;
    @SerializedName("contentType")
    String contentType;
    /**
     * courseId and moduleId are ints here, so their JSON values must be whole numbers for Gson to
     * parse them.
     */
    @SerializedName("courseId")
    int courseId;
    @SerializedName("moduleId")
    int moduleId;



    @SerializedName("section")
    String section;
    @SerializedName("difficultyLevel")
    String difficultyLevel;
    @SerializedName("randomizedQuestion")
    boolean randomizedQuestion;
    /**
     * options is a plain int held apart from the aPIassessmentOptions list. Nothing in this class
     * keeps the two consistent.
     */
    @SerializedName("options")
    int options;
    @SerializedName("subjectiveAnswerLimit")
    int subjectiveAnswerLimit;
    @SerializedName("questionType")
    String questionType;
    @SerializedName("questionStyle")
    String questionStyle;
    /**
     * The getter is isMemoQuestion() and the setter is setMemoQuestion(), following the boolean
     * bean naming around a field that already begins with "is".
     */
    @SerializedName("isMemoQuestion")
    boolean isMemoQuestion;
    @SerializedName("optionType")
    String optionType;
    /**
     * status is a boolean in this class, while ModelAdaptiveHeader keeps its status as a String.
     */
    @SerializedName("status")
    boolean status;
    /**
     * The declared element type lets Gson build ModelAdaptiveOption objects for each JSON element.
     * The list is null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("aPIassessmentOptions")
    List<ModelAdaptiveOption> aPIassessmentOptions;
    /**
     * questionIndex defaults to 0, so an index that was never set looks the same as the first
     * position.
     */
    private int questionIndex;
    /**
     * The implicit no-argument constructor runs these initializers, so both flags start false
     * after Gson parsing unless the JSON has keys with these exact names.
     */
    private boolean isAnswered = false;
    private boolean isActiveQuestion = false;

    public String getAnswerAsImages() {
        return answerAsImages;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getContentType() {
        return contentType;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public int getId() {
        return id;
    }

    public String getLearnerInstruction() {
        return learnerInstruction;
    }

    public int getMarks() {
        return marks;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getModelAnswer() {
        return modelAnswer;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getOptionType() {
        return optionType;
    }

    public int getOptions() {
        return options;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public String getQuestionStyle() {
        return questionStyle;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSection() {
        return section;
    }

    public int getSubjectiveAnswerLimit() {
        return subjectiveAnswerLimit;
    }

    /**
     * Returns the stored list itself, so adding or removing options through the returned reference
     * changes this question.
     */
    public List<ModelAdaptiveOption> getaPIassessmentOptions() {
        return aPIassessmentOptions;
    }

    public boolean isActiveQuestion() {
        return isActiveQuestion;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public boolean isMemoQuestion() {
        return isMemoQuestion;
    }

    public boolean isRandomizedQuestion() {
        return randomizedQuestion;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * setActiveQuestion and setAnswered each set one flag independently. Nothing here stops a
     * question from being active and answered at once, or clears one flag when the other is set.
     */
    public void setActiveQuestion(boolean activeQuestion) {
        isActiveQuestion = activeQuestion;
    }

    public void setAnswerAsImages(String answerAsImages) {
        this.answerAsImages = answerAsImages;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLearnerInstruction(String learnerInstruction) {
        this.learnerInstruction = learnerInstruction;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    public void setMemoQuestion(boolean memoQuestion) {
        isMemoQuestion = memoQuestion;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setModelAnswer(String modelAnswer) {
        this.modelAnswer = modelAnswer;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    /**
     * The index is stored as given, with no range check against any list.
     */
    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setQuestionStyle(String questionStyle) {
        this.questionStyle = questionStyle;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setRandomizedQuestion(boolean randomizedQuestion) {
        this.randomizedQuestion = randomizedQuestion;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSubjectiveAnswerLimit(int subjectiveAnswerLimit) {
        this.subjectiveAnswerLimit = subjectiveAnswerLimit;
    }

    /**
     * Replaces the whole list reference and keeps no copy, so later changes to the caller's list
     * are visible here.
     */
    public void setaPIassessmentOptions(List<ModelAdaptiveOption> aPIassessmentOptions) {
        this.aPIassessmentOptions = aPIassessmentOptions;
    }
}
