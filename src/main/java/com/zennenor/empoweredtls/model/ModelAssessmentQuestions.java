/*
 * Represents one assessment question that Gson fills from JSON, including its answer options as a
 * list of ModelOptions under the key "aPIassessmentOptions". Four fields carry no @SerializedName:
 * isAnswered, isActiveQuestion, questionIndex and questionStatusMap. Gson would match them only by
 * their field names, and otherwise they keep what the no-arg constructor sets. Every other member
 * reads or writes one field.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class ModelAssessmentQuestions<T> {
	@SerializedName("answerAsImages")
	private String answerAsImages;

	@SerializedName("contentPath")
	private String contentPath;

	@SerializedName("contentType")
	private String contentType;

	@SerializedName("correctOptionID")
	private int correctOptionID;

	@SerializedName("difficultyLevel")
	private String difficultyLevel;

	@SerializedName("id")
	private int id;

	@SerializedName("learnerInstruction")
	private String learnerInstruction;

	@SerializedName("marks")
	private int marks;

	@SerializedName("mediaFile")
	private String mediaFile;

	@SerializedName("metadata")
	private String metadata;

	@SerializedName("modelAnswer")
	private String modelAnswer;

	@SerializedName("optionType")
	private String optionType;

	/**
	 * options is an int separate from optionsList, and nothing here ties it to the size of that
	 * list.
	 */
	@SerializedName("options")
	private int options;

	/**
	 * This field has no constructor default, so it is null when the JSON omits the key, and code
	 * that iterates it must allow for that.
	 */
	@SerializedName("aPIassessmentOptions")
	private List<ModelOptions> optionsList;

	@SerializedName("questionStyle")
	private String questionStyle;

	@SerializedName("questionText")
	private String questionText;

	@SerializedName("questionType")
	private String questionType;

	@SerializedName("section")
	private String section;

	@SerializedName("subjectiveAnswerLimit")
	private int subjectiveAnswerLimit;

	/**
	 * Here status is a boolean, unlike the String status in ModelAssessmentHeader.
	 */
	@SerializedName("status")
	private boolean status;

	@SerializedName("isMemoQuestion")
	private boolean isMemoQuestion;

	@SerializedName("randomizedQuestion")
	private boolean randomizedQuestion;

	private boolean isAnswered;
	private boolean isActiveQuestion;
	/**
	 * questionIndex starts at 0 and changes only through setQuestionIndex.
	 */
	private int questionIndex;

	/**
	 * A LinkedHashMap iterates in the order keys were first inserted. Putting an existing key
	 * again changes its value but keeps its place.
	 */
	private LinkedHashMap<Integer, Boolean> questionStatusMap;

	// var - isAnswered - marks if a question is answered or not
	// var - isActiveQuestion - marks if active question
	public ModelAssessmentQuestions() {
		this.isAnswered = false;
		this.isActiveQuestion = false;
		// Gson calls this no-arg constructor before it sets fields, so the map starts empty rather
		// than null when the JSON has no matching key.
		questionStatusMap = new LinkedHashMap<>();
	}

	public String getAnswerAsImages() {
		return answerAsImages;
	}

	public String getContentPath() {
		return contentPath;
	}

	public String getContentType() {
		return contentType;
	}

	public int getCorrectOptionID() {
		return correctOptionID;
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

	public String getOptionType() {
		return optionType;
	}

	public int getOptions() {
		return options;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it are seen through this
	 * question.
	 */
	public List<ModelOptions> getOptionsList() {
		return optionsList;
	}

	public int getQuestionIndex() {
		return questionIndex;
	}

	/**
	 * Returns the live map rather than a copy, so puts made by a caller change this question's
	 * state.
	 */
	public LinkedHashMap<Integer, Boolean> getQuestionStatusMap() {
		return questionStatusMap;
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

	public void setCorrectOptionID(int correctOptionID) {
		this.correctOptionID = correctOptionID;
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

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	public void setOptions(int options) {
		this.options = options;
	}

	public void setOptionsList(List<ModelOptions> optionsList) {
		this.optionsList = optionsList;
	}

	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}

	/**
	 * Stores the given reference as is, replacing the map created in the constructor.
	 */
	public void setQuestionStatusMap(LinkedHashMap<Integer, Boolean> questionStatusMap) {
		this.questionStatusMap = questionStatusMap;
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

}
