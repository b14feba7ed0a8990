/*
 * Holds the summary of one assessment as Gson reads it from JSON: the course and module titles,
 * the duration, the attempt counts, the marking rules and the scored result. Each field maps to
 * the key named in its @SerializedName annotation. Getters and setters each read or write one
 * field. Derived values such as percentage and status arrive from the payload and are not computed
 * here.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssessmentHeader<T> {
	@SerializedName("configurationId")
	private int configurationId;

	@SerializedName("courseTitle")
	private String courseTitle;

	@SerializedName("durationInMins")
	private int durationInMins;

	/**
	 * The three SME and marking flags default to false whenever their keys are absent from the
	 * JSON.
	 */
	@SerializedName("isEvaluationBySME")
	private boolean isEvaluationBySME;

	@SerializedName("isNegativeMarking")
	private boolean isNegativeMarking;

	@SerializedName("isReviewedBySME")
	private boolean isReviewedBySME;

	@SerializedName("moduleTitle")
	private String moduleTitle;

	/**
	 * The value is stored as given, and nothing here checks its range or applies it to
	 * obtainedMarks.
	 */
	@SerializedName("negativeMarkingPercentage")
	private float negativeMarkingPercentage;

	/**
	 * noOfAttempts and totalNumberOfAttempts come from two separate keys and are both stored as
	 * given, with no relation between them enforced here.
	 */
	@SerializedName("noOfAttempts")
	private int noOfAttempts;

	/**
	 * The JSON key is "noofQuestion" with a lower-case o, which differs from the field name. Gson
	 * matches on the annotation, so the key must keep that exact spelling.
	 */
	@SerializedName("noofQuestion")
	private int noOfQuestion;

	/**
	 * obtainedMarks is a float while totalMarks and passingMarks are ints, so fractional marks can
	 * be held only in this field.
	 */
	@SerializedName("obtainedMarks")
	private float obtainedMarks;

	@SerializedName("passingMarks")
	private int passingMarks;

	/**
	 * passingPercentage and percentage come straight from the JSON and are not computed from the
	 * marks. For example, 18 of 25 marks shows as 72.0 only if the payload sends 72.0.
	 */
	@SerializedName("passingPercentage")
	private float passingPercentage;

	@SerializedName("percentage")
	private float percentage;

	@SerializedName("status")
	private String status;

	@SerializedName("totalMarks")
	private int totalMarks;

	@SerializedName("totalNumberOfAttempts")
	private int totalNumberOfAttempts;

	public int getConfigurationId() {
		return configurationId;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public int getDurationInMins() {
		return durationInMins;
	}

	public String getModuleTitle() {
		return moduleTitle;
	}

	public float getNegativeMarkingPercentage() {
		return negativeMarkingPercentage;
	}

	public int getNoOfAttempts() {
		return noOfAttempts;
	}

	public int getNoOfQuestion() {
		return noOfQuestion;
	}

	public float getObtainedMarks() {
		return obtainedMarks;
	}

	public int getPassingMarks() {
		return passingMarks;
	}

	public float getPassingPercentage() {
		return passingPercentage;
	}

	public float getPercentage() {
		return percentage;
	}

	public String getStatus() {
		return status;
	}

	public int getTotalMarks() {
		return totalMarks;
	}

	public int getTotalNumberOfAttempts() {
		return totalNumberOfAttempts;
	}

	public boolean isEvaluationBySME() {
		return isEvaluationBySME;
	}

	public boolean isNegativeMarking() {
		return isNegativeMarking;
	}

	public boolean isReviewedBySME() {
		return isReviewedBySME;
	}

	public void setConfigurationId(int configurationId) {
		this.configurationId = configurationId;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public void setDurationInMins(int durationInMins) {
		this.durationInMins = durationInMins;
	}

	public void setEvaluationBySME(boolean evaluationBySME) {
		isEvaluationBySME = evaluationBySME;
	}

	public void setModuleTitle(String moduleTitle) {
		this.moduleTitle = moduleTitle;
	}

	public void setNegativeMarking(boolean negativeMarking) {
		isNegativeMarking = negativeMarking;
	}

	public void setNegativeMarkingPercentage(float negativeMarkingPercentage) {
		this.negativeMarkingPercentage = negativeMarkingPercentage;
	}

	public void setNoOfAttempts(int noOfAttempts) {
		this.noOfAttempts = noOfAttempts;
	}

	public void setNoOfQuestion(int noOfQuestion) {
		this.noOfQuestion = noOfQuestion;
	}

	public void setObtainedMarks(float obtainedMarks) {
		this.obtainedMarks = obtainedMarks;
	}

	public void setPassingMarks(int passingMarks) {
		this.passingMarks = passingMarks;
	}

	public void setPassingPercentage(float passingPercentage) {
		this.passingPercentage = passingPercentage;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public void setReviewedBySME(boolean reviewedBySME) {
		isReviewedBySME = reviewedBySME;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalMarks(int totalMarks) {
		this.totalMarks = totalMarks;
	}

	public void setTotalNumberOfAttempts(int totalNumberOfAttempts) {
		this.totalNumberOfAttempts = totalNumberOfAttempts;
	}
}
