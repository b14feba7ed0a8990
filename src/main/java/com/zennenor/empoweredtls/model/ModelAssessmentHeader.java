package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * The type parameter T is not used by any field or method; the class holds one assessment's
 * settings and result.
 */
public class ModelAssessmentHeader<T> {
	/**
	 * The keys must match the incoming JSON exactly. "noofQuestion", with a lowercase o, fills
	 * noOfQuestion, so the Java name and the key differ on purpose.
	 */
	@c_2("configurationId")
	private int configurationId;

	@c_2("courseTitle")
	private String courseTitle;

	@c_2("durationInMins")
	private int durationInMins;

	@c_2("isEvaluationBySME")
	private boolean isEvaluationBySME;

	@c_2("isNegativeMarking")
	private boolean isNegativeMarking;

	@c_2("isReviewedBySME")
	private boolean isReviewedBySME;

	@c_2("moduleTitle")
	private String moduleTitle;

	/**
	 * Percentages and obtained marks are floats, so they can carry fractions, while passingMarks
	 * and totalMarks are whole ints. Compare the two kinds with care.
	 */
	@c_2("negativeMarkingPercentage")
	private float negativeMarkingPercentage;

	/**
	 * noOfAttempts and totalNumberOfAttempts are separate keys, and no check here keeps one within
	 * the other.
	 */
	@c_2("noOfAttempts")
	private int noOfAttempts;

	@c_2("noofQuestion")
	private int noOfQuestion;

	@c_2("obtainedMarks")
	private float obtainedMarks;

	/**
	 * passingMarks and passingPercentage are both stored as received; neither is worked out from
	 * the other or from totalMarks.
	 */
	@c_2("passingMarks")
	private int passingMarks;

	@c_2("passingPercentage")
	private float passingPercentage;

	@c_2("percentage")
	private float percentage;

	@c_2("status")
	private String status;

	@c_2("totalMarks")
	private int totalMarks;

	@c_2("totalNumberOfAttempts")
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
