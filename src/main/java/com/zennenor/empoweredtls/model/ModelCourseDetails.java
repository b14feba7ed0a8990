/*
 * Holds one course record whose annotated fields map to JSON keys, and carries it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel share one fixed field
 * layout. Strings and numbers travel in their native forms, each boolean travels as a single byte,
 * and the module and section lists travel as typed lists built with their own CREATORs. The
 * getters and setters read and write fields directly with no checks, and a few pairs of them are
 * aliases for the same field.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson can fill the annotated fields by matching each SerializedName value, case-sensitively,
 * against the JSON keys. Any other state comes from the setters or from a Parcel through CREATOR.
 */
public class ModelCourseDetails<T> implements Parcelable {

    /**
     * Android finds this static field by name when unmarshalling. createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<ModelCourseDetails> CREATOR = new Creator<ModelCourseDetails>() {
        @Override
        public ModelCourseDetails createFromParcel(Parcel in) {
            return new ModelCourseDetails(in);
        }

        @Override
        public ModelCourseDetails[] newArray(int size) {
            return new ModelCourseDetails[size];
        }
    };

    /**
     * When a key is absent from the JSON, or its value is null for a primitive, Gson leaves the
     * field at its Java default, which for an int like this one is 0.
     */
    @SerializedName("courseId")
    private int courseId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("thumbnailPath")
    private String thumbnailPath;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("code")
    private String code;

    @SerializedName("courseFee")
    private int courseFee;

    @SerializedName("currency")
    private String currency;

    @SerializedName("courseType")
    private String courseType;

    @SerializedName("completionPeriodDays")
    private int completionPeriodDays;

    /**
     * Stored exactly as delivered; nothing in this class ties this count to the size of
     * modulesList.
     */
    @SerializedName("numberofModules")
    private int numberofModules;

    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("daysElapsed")
    private int daysElapsed;

    @SerializedName("status")
    private String status;

    @SerializedName("courseStartDate")
    private String courseStartDate;

    @SerializedName("courseCompleteDate")
    private String courseCompleteDate;

    @SerializedName("courseCode")
    private String courseCode;

    @SerializedName("courseTitle")
    private String courseTitle;

    /**
     * Exposed through two getters, getLearningApproach and isLearningApproach, which return this
     * same value.
     */
    @SerializedName("learningApproach")
    private boolean learningApproach;

    @SerializedName("language")
    private String language;

    @SerializedName("courseCreditPoints")
    private int courseCreditPoints;

    @SerializedName("preAssessmentId")
    private int preAssessmentId;

    @SerializedName("assessmentId")
    private int assessmentId;

    @SerializedName("feedbackId")
    private int feedbackId;

    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;

    @SerializedName("isAssessment")
    private boolean isAssessment;

    @SerializedName("isFeedback")
    private boolean isFeedback;

    @SerializedName("isCertificateIssued")
    private boolean isCertificateIssued;

    @SerializedName("assessmentStatus")
    private String assessmentStatus;

    @SerializedName("preAssessmentStatus")
    private String preAssessmentStatus;

    @SerializedName("feedbackStatus")
    private String feedbackStatus;

    @SerializedName("contentStatus")
    private String contentStatus;

    /**
     * The JSON key is all lower case, so a payload sending "unitName" would not match and the
     * field would stay null.
     */
    @SerializedName("unitname")
    private String unitName;

    @SerializedName("subjectname")
    private String subjectName;

    @SerializedName("courseRating")
    private float courseRating;

    @SerializedName("progressPercentage")
    private int progressPercentage;

    @SerializedName("duration")
    private double duration;

    @SerializedName("isAdaptiveLearning")
    private boolean isAdaptiveLearning;

    @SerializedName("isCourseApplicable")
    private boolean isCourseApplicable;

    @SerializedName("isManagerEvaluation")
    private boolean isManagerEvaluation;

    /**
     * The JSON key differs from the field name, so the field can be renamed in Java without
     * breaking parsing as long as this annotation value stays the same.
     */
    @SerializedName("managerEvaluationStatus")
    private String managerEvalStatus;

    @SerializedName("courseApprovalStatus")
    private String courseApprovalStatus;

    @SerializedName("assignmentId")
    private int assignmentId;

    @SerializedName("isAssignment")
    private boolean isAssignment;

    @SerializedName("assignmentStatus")
    private String assignmentStatus;

    /**
     * Kept as a String, so no numeric parsing or range check happens here, and callers must
     * interpret the text themselves.
     */
    @SerializedName("assessmentPercentage")
    private String assessmentPercentage;

    @SerializedName("assessmentResult")
    private String assessmentResult;

    /**
     * Despite the is-prefix this is a String, not a boolean, and it is parceled with writeString.
     */
    @SerializedName("isPreRequisiteCourse")
    private String isPreRequisiteCourse;

    /**
     * These two flags have no SerializedName annotation, unlike the fields around them. isMoreLayout starts
     * false and isApplicableToUser defaults to false, and both still travel through the Parcel.
     */
    private boolean isApplicableToUser ,isMoreLayout = false;

    /**
     * Parceled as a float directly after isApplicableToUser, before the two lists.
     */
    @SerializedName("teacherRating")
    private float teacherRating;

    /**
     * Parceled through ModelCourseModules.CREATOR, so that type must be Parcelable. A null list
     * comes back as null and an empty list comes back empty.
     */
    @SerializedName("modules")
    private List<ModelCourseModules> modulesList;

    @SerializedName("sections")
    private List<ModelSection> sections;

    /**
     * Neither written to nor read from the Parcel, so an instance rebuilt by CREATOR has this list
     * null. Only JSON or the setter fills it.
     */
    @SerializedName("moduleSequence")
    private List<ModelModuleSequence> moduleSequenceList;

    /**
     * Each read consumes the next value in the Parcel, so one read moved or retyped shifts every
     * later field. For example, isMoreLayout is read right after duration, not beside
     * isApplicableToUser near the end.
     */
    protected ModelCourseDetails(Parcel in) {
        courseId = in.readInt();
        title = in.readString();
        description = in.readString();
        thumbnailPath = in.readString();
        categoryName = in.readString();
        code = in.readString();
        courseFee = in.readInt();
        currency = in.readString();
        courseType = in.readString();
        completionPeriodDays = in.readInt();
        numberofModules = in.readInt();
        categoryId = in.readInt();
        daysElapsed = in.readInt();
        status = in.readString();
        courseStartDate = in.readString();
        courseCompleteDate = in.readString();
        courseCode = in.readString();
        courseTitle = in.readString();
        // The byte is read back as a boolean: 1 gives true, 0 gives false, and any other nonzero
        // byte also gives true.
        learningApproach = in.readByte() != 0;
        language = in.readString();
        courseCreditPoints = in.readInt();
        preAssessmentId = in.readInt();
        assessmentId = in.readInt();
        feedbackId = in.readInt();
        isPreAssessment = in.readByte() != 0;
        isAssessment = in.readByte() != 0;
        isFeedback = in.readByte() != 0;
        isCertificateIssued = in.readByte() != 0;
        assessmentStatus = in.readString();
        preAssessmentStatus = in.readString();
        feedbackStatus = in.readString();
        contentStatus = in.readString();
        unitName = in.readString();
        subjectName = in.readString();
        courseRating = in.readFloat();
        progressPercentage = in.readInt();
        duration = in.readDouble();
        // isMoreLayout sits here in the layout, between duration and isAdaptiveLearning, and
        // writeToParcel writes it at the same position.
        isMoreLayout = in.readByte() != 0;
        isAdaptiveLearning = in.readByte() != 0;
        isCourseApplicable = in.readByte() != 0;
        isManagerEvaluation = in.readByte() != 0;
        managerEvalStatus = in.readString();
        courseApprovalStatus = in.readString();
        assignmentId = in.readInt();
        isAssignment = in.readByte() != 0;
        assignmentStatus = in.readString();
        assessmentPercentage = in.readString();
        assessmentResult = in.readString();
        isPreRequisiteCourse = in.readString();
        // isApplicableToUser is read after the assessment strings and before teacherRating,
        // matching its position in writeToParcel.
        isApplicableToUser = in.readByte() != 0;
        teacherRating = in.readFloat();
        // createTypedArrayList reads a size and then builds each element with the given CREATOR. A
        // size of -1, written for a null list, makes it return null.
        modulesList = in.createTypedArrayList(ModelCourseModules.CREATOR);
        sections = in.createTypedArrayList(ModelSection.CREATOR);
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, false for flags and null for strings
     * and lists.
     */
    public ModelCourseDetails() {

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the Parcel carries no file descriptors.
        return 0;
    }

    // Write order must match the read order of the Parcel constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field except moduleSequenceList, with strings passed to writeString, which
        // also records null.
        dest.writeInt(courseId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnailPath);
        dest.writeString(categoryName);
        dest.writeString(code);
        dest.writeInt(courseFee);
        dest.writeString(currency);
        dest.writeString(courseType);
        dest.writeInt(completionPeriodDays);
        dest.writeInt(numberofModules);
        dest.writeInt(categoryId);
        dest.writeInt(daysElapsed);
        dest.writeString(status);
        dest.writeString(courseStartDate);
        dest.writeString(courseCompleteDate);
        dest.writeString(courseCode);
        dest.writeString(courseTitle);
        // Booleans become one byte, 1 for true and 0 for false, which the constructor turns back
        // with a not-zero test.
        dest.writeByte((byte) (learningApproach ? 1 : 0));
        dest.writeString(language);
        dest.writeInt(courseCreditPoints);
        dest.writeInt(preAssessmentId);
        dest.writeInt(assessmentId);
        dest.writeInt(feedbackId);
        dest.writeByte((byte) (isPreAssessment ? 1 : 0));
        dest.writeByte((byte) (isAssessment ? 1 : 0));
        dest.writeByte((byte) (isFeedback ? 1 : 0));
        dest.writeByte((byte) (isCertificateIssued ? 1 : 0));
        dest.writeString(assessmentStatus);
        dest.writeString(preAssessmentStatus);
        dest.writeString(feedbackStatus);
        dest.writeString(contentStatus);
        dest.writeString(unitName);
        dest.writeString(subjectName);
        dest.writeFloat(courseRating);
        dest.writeInt(progressPercentage);
        dest.writeDouble(duration);
        // isMoreLayout is written here, between duration and isAdaptiveLearning, not next to
        // isApplicableToUser.
        dest.writeByte((byte) (isMoreLayout ? 1 : 0));
        dest.writeByte((byte) (isAdaptiveLearning ? 1 : 0));
        dest.writeByte((byte) (isCourseApplicable ? 1 : 0));
        dest.writeByte((byte) (isManagerEvaluation ? 1 : 0));
        dest.writeString(managerEvalStatus);
        dest.writeString(courseApprovalStatus);
        dest.writeInt(assignmentId);
        dest.writeByte((byte) (isAssignment ? 1 : 0));
        dest.writeString(assignmentStatus);
        dest.writeString(assessmentPercentage);
        dest.writeString(assessmentResult);
        dest.writeString(isPreRequisiteCourse);
        dest.writeByte((byte) (isApplicableToUser ? 1 : 0));
        dest.writeFloat(teacherRating);
        // writeTypedList writes the size, then each element through its own writeToParcel, or -1
        // alone when the list is null.
        dest.writeTypedList(modulesList);
        dest.writeTypedList(sections);
    }

    public int getAssessmentId() {
        return assessmentId;
    }

    public String getAssessmentPercentage() {
        return assessmentPercentage;
    }

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCode() {
        return code;
    }

    public int getCompletionPeriodDays() {
        return completionPeriodDays;
    }

    public String getContentStatus() {
        return contentStatus;
    }

    public String getCourseApprovalStatus() {
        return courseApprovalStatus;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseCompleteDate() {
        return courseCompleteDate;
    }

    public int getCourseCreditPoints() {
        return courseCreditPoints;
    }

    public int getCourseFee() {
        return courseFee;
    }

    public int getCourseId() {
        return courseId;
    }

    public float getCourseRating() {
        return courseRating;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDaysElapsed() {
        return daysElapsed;
    }

    public String getDescription() {
        return description;
    }

    public double getDuration() {
        return duration;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * Returns the raw string as stored, with no conversion to a boolean.
     */
    public String getIsPreRequisiteCourse() {
        return isPreRequisiteCourse;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Same value as isLearningApproach; both names read learningApproach.
     */
    public boolean getLearningApproach() {
        return learningApproach;
    }

    public String getManagerEvalStatus() {
        return managerEvalStatus;
    }

    /**
     * Returns the held list itself, not a copy, so edits through it change this object. It is null
     * after a Parcel round trip.
     */
    public List<ModelModuleSequence> getModuleSequenceList() {
        return moduleSequenceList;
    }

    /**
     * Returns the held list itself, so callers share it with this object. It may be null if the
     * JSON had no "modules" key.
     */
    public List<ModelCourseModules> getModulesList() {
        return modulesList;
    }

    public int getNumberofModules() {
        return numberofModules;
    }

    public int getPreAssessmentId() {
        return preAssessmentId;
    }

    public String getPreAssessmentStatus() {
        return preAssessmentStatus;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public List<ModelSection> getSections() {
        return sections;
    }

    public String getStatus() {
        return status;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public float getTeacherRating() {
        return teacherRating;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isAdaptiveLearning() {
        return isAdaptiveLearning;
    }

    /**
     * Alias of isApplicableToUser; both return the same unannotated field.
     */
    public boolean isApplicable() {
        return isApplicableToUser;
    }

    public boolean isApplicableToUser() {
        return isApplicableToUser;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public boolean isAssignment() {
        return isAssignment;
    }

    public boolean isCertificateIssued() {
        return isCertificateIssued;
    }

    public boolean isCourseApplicable() {
        return isCourseApplicable;
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public boolean isLearningApproach() {
        return learningApproach;
    }

    public boolean isManagerEvaluation() {
        return isManagerEvaluation;
    }

    /**
     * Returns the unannotated flag, which only a setter or the Parcel sets.
     */
    public boolean isMoreLayout() {
        return isMoreLayout;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public void setAdaptiveLearning(boolean adaptiveLearning) {
        isAdaptiveLearning = adaptiveLearning;
    }

    /**
     * Writes the same field as setApplicableToUser, so the last of the two calls wins.
     */
    public void setApplicable(boolean applicable) {
        isApplicableToUser = applicable;
    }

    public void setApplicableToUser(boolean applicableToUser) {
        isApplicableToUser = applicableToUser;
    }

    public void setAssessment(boolean assessment) {
        isAssessment = assessment;
    }

    public void setAssessmentId(int assessmentId) {
        this.assessmentId = assessmentId;
    }

    public void setAssessmentPercentage(String assessmentPercentage) {
        this.assessmentPercentage = assessmentPercentage;
    }

    public void setAssessmentResult(String assessmentResult) {
        this.assessmentResult = assessmentResult;
    }

    public void setAssessmentStatus(String assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public void setAssignment(boolean assignment) {
        isAssignment = assignment;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setAssignmentStatus(String assignmentStatus) {
        this.assignmentStatus = assignmentStatus;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCertificateIssued(boolean certificateIssued) {
        isCertificateIssued = certificateIssued;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompletionPeriodDays(int completionPeriodDays) {
        this.completionPeriodDays = completionPeriodDays;
    }

    public void setContentStatus(String contentStatus) {
        this.contentStatus = contentStatus;
    }

    public void setCourseApplicable(boolean courseApplicable) {
        isCourseApplicable = courseApplicable;
    }

    public void setCourseApprovalStatus(String courseApprovalStatus) {
        this.courseApprovalStatus = courseApprovalStatus;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setCourseCompleteDate(String courseCompleteDate) {
        this.courseCompleteDate = courseCompleteDate;
    }

    public void setCourseCreditPoints(int courseCreditPoints) {
        this.courseCreditPoints = courseCreditPoints;
    }

    public void setCourseFee(int courseFee) {
        this.courseFee = courseFee;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseRating(float courseRating) {
        this.courseRating = courseRating;
    }

    public void setCourseStartDate(String courseStartDate) {
        this.courseStartDate = courseStartDate;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setFeedback(boolean feedback) {
        isFeedback = feedback;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public void setIsPreRequisiteCourse(String isPreRequisiteCourse) {
        this.isPreRequisiteCourse = isPreRequisiteCourse;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLearningApproach(boolean learningApproach) {
        this.learningApproach = learningApproach;
    }

    public void setManagerEvalStatus(String managerEvalStatus) {
        this.managerEvalStatus = managerEvalStatus;
    }

    public void setManagerEvaluation(boolean managerEvaluation) {
        isManagerEvaluation = managerEvaluation;
    }

    /**
     * Stores the given reference, not a copy; this list is not written to a Parcel.
     */
    public void setModuleSequenceList(List<ModelModuleSequence> moduleSequenceList) {
        this.moduleSequenceList = moduleSequenceList;
    }

    /**
     * Stores the reference as is; a null here is parceled and read back as null.
     */
    public void setModulesList(List<ModelCourseModules> modulesList) {
        this.modulesList = modulesList;
    }

    /**
     * Sets the unannotated flag that travels through the Parcel between duration and
     * isAdaptiveLearning.
     */
    public void setMoreLayout(boolean moreLayout) {
        isMoreLayout = moreLayout;
    }

    /**
     * Sets the stored count only; modulesList is left untouched.
     */
    public void setNumberofModules(int numberofModules) {
        this.numberofModules = numberofModules;
    }

    public void setPreAssessment(boolean preAssessment) {
        isPreAssessment = preAssessment;
    }

    public void setPreAssessmentId(int preAssessmentId) {
        this.preAssessmentId = preAssessmentId;
    }

    public void setPreAssessmentStatus(String preAssessmentStatus) {
        this.preAssessmentStatus = preAssessmentStatus;
    }

    /**
     * Stores any int as given, with no clamp to a 0-100 range.
     */
    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    /**
     * Stores the reference as is; ModelSection elements are parceled through their own
     * writeToParcel.
     */
    public void setSections(List<ModelSection> sections) {
        this.sections = sections;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
