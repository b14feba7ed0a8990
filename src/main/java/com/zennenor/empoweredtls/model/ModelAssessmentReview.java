/*
 * Carries one reviewed answer: the question, one of its options, whether that option is correct,
 * and the answer that was selected. Gson fills it from JSON, and it can also travel between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order, because a Parcel is a flat stream with no field names.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelAssessmentReview<T> implements Parcelable {
	/**
	 * The fields have package access rather than private, so other classes in this package can
	 * read and write them without the accessors.
	 */
	@SerializedName("id")
	int id;

	@SerializedName("questionId")
	int questionId;

	@SerializedName("questionText")
	String questionText;

	@SerializedName("answerAsImages")
	String answerAsImages;

	@SerializedName("questionType")
	String questionType;

	@SerializedName("questionStyle")
	String questionStyle;

	@SerializedName("section")
	String section;

	@SerializedName("contentType")
	String contentType;

	@SerializedName("contentPath")
	String contentPath;

	@SerializedName("metadata")
	String metadata;

	@SerializedName("status")
	boolean status;

	@SerializedName("optionId")
	int optionId;

	@SerializedName("optionText")
	String optionText;

	@SerializedName("optionType")
	String optionType;

	@SerializedName("optionContentType")
	String optionContentType;

	@SerializedName("optionContentPath")
	String optionContentPath;

	@SerializedName("isCorrectAnswer")
	boolean isCorrectAnswer;

	@SerializedName("selectedAnswer")
	String selectedAnswer;

	/**
	 * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field on one side without the other makes every later value come from the wrong
	 * slot.
	 */
	protected ModelAssessmentReview(Parcel in) {
		id = in.readInt();
		questionId = in.readInt();
		questionText = in.readString();
		answerAsImages = in.readString();
		questionType = in.readString();
		questionStyle = in.readString();
		section = in.readString();
		contentType = in.readString();
		contentPath = in.readString();
		metadata = in.readString();
		// Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
		status = in.readByte() != 0;
		optionId = in.readInt();
		optionText = in.readString();
		optionType = in.readString();
		optionContentType = in.readString();
		optionContentPath = in.readString();
		isCorrectAnswer = in.readByte() != 0;
		selectedAnswer = in.readString();
	}

	/**
	 * The Parcelable contract requires a public static field named CREATOR; without it, rebuilding
	 * an instance from a Parcel fails at runtime.
	 */
	public static final Creator<ModelAssessmentReview> CREATOR = new Creator<ModelAssessmentReview>() {
		@Override
		public ModelAssessmentReview createFromParcel(Parcel in) {
			return new ModelAssessmentReview(in);
		}

		@Override
		public ModelAssessmentReview[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new ModelAssessmentReview[size];
		}
	};

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel holds no special objects such as file descriptors.
		return 0;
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

	public int getId() {
		return id;
	}

	public String getMetadata() {
		return metadata;
	}

	public String getOptionContentPath() {
		return optionContentPath;
	}

	public String getOptionContentType() {
		return optionContentType;
	}

	public int getOptionId() {
		return optionId;
	}

	public String getOptionText() {
		return optionText;
	}

	public String getOptionType() {
		return optionType;
	}

	public int getQuestionId() {
		return questionId;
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

	public String getSelectedAnswer() {
		return selectedAnswer;
	}

	public boolean isCorrectAnswer() {
		return isCorrectAnswer;
	}

	public boolean isStatus() {
		return status;
	}

	public void setAnswerAsImages(String answerAsImages) {
		this.answerAsImages = answerAsImages;
	}

	public void setContentPath(String contentPath) {
		this.contentPath = contentPath;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setCorrectAnswer(boolean correctAnswer) {
		isCorrectAnswer = correctAnswer;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}

	public void setOptionContentPath(String optionContentPath) {
		this.optionContentPath = optionContentPath;
	}

	public void setOptionContentType(String optionContentType) {
		this.optionContentType = optionContentType;
	}

	public void setOptionId(int optionId) {
		this.optionId = optionId;
	}

	public void setOptionText(String optionText) {
		this.optionText = optionText;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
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

	public void setSection(String section) {
		this.section = section;
	}

	public void setSelectedAnswer(String selectedAnswer) {
		this.selectedAnswer = selectedAnswer;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order forms the contract with the Parcel constructor: two ints, eight strings,
		// the status byte, optionId, four strings, the isCorrectAnswer byte, then selectedAnswer.
		dest.writeInt(id);
		dest.writeInt(questionId);
		dest.writeString(questionText);
		dest.writeString(answerAsImages);
		dest.writeString(questionType);
		dest.writeString(questionStyle);
		dest.writeString(section);
		dest.writeString(contentType);
		dest.writeString(contentPath);
		dest.writeString(metadata);
		// Parcel has no boolean write used here, so the flag is written as the byte 1 or 0 that
		// the constructor reads back with readByte.
		dest.writeByte((byte) (status ? 1 : 0));
		dest.writeInt(optionId);
		dest.writeString(optionText);
		dest.writeString(optionType);
		dest.writeString(optionContentType);
		dest.writeString(optionContentPath);
		dest.writeByte((byte) (isCorrectAnswer ? 1 : 0));
		dest.writeString(selectedAnswer);
	}
}
