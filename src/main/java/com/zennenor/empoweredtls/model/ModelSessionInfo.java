/*
 * Holds what the app knows about one course: ids, titles, fee, dates, assessment, feedback and
 * assignment states, ratings, progress, and its modules and sections. Gson fills the annotated
 * fields from JSON keys, and callers can also fill an instance from the no-argument constructor
 * through the setters. To cross between Android components, writeToParcel flattens the object and
 * CREATOR rebuilds it through the Parcel constructor, which reads each value in the order it was
 * written. Nested modules and sections travel through their own CREATORs. Some values have two
 * accessors, and some JSON keys differ only by letter case, so the exact key decides which field a
 * value lands in.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Course record, filled either by the setters or from a Parcel.
 */
public class ModelSessionInfo implements Parcelable {
    /**
     * Like the other ids below, this is an int, so an id absent from the JSON stays 0 rather than
     * null.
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
    /**
     * Kept apart from courseCode. The keys "code" and "courseCode" fill two separate fields, as do
     * "title" and "courseTitle", and nothing here copies one into the other.
     */
    @SerializedName("code")
    private String code;
    /**
     * A whole-number int. The currency arrives as a separate string, and no conversion between the
     * two happens here.
     */
    @SerializedName("courseFee")
    private int courseFee;
    @SerializedName("currency")
    private String currency;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("completionPeriodDays")
    private int completionPeriodDays;
    @SerializedName("numberofModules")
    private int numberofModules;
    /**
     * Key "categoryId". A second field, categoryID, takes the key "categoryID", and Gson matches
     * keys by exact case, so the two never fill each other.
     */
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
     * Two getters, getLearningApproach and isLearningApproach, both return this one field.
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
    /**
     * These flags pair with the ids above and the status strings below, but each is an independent
     * field and nothing here keeps them consistent.
     */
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
     * The JSON key is lowercase "unitname". Gson goes by the annotation, so a key spelled
     * "unitName" would not fill this field.
     */
    @SerializedName("unitname")
    private String unitName;
    @SerializedName("subjectName")
    private String subjectName;
    /**
     * Ratings and duration are floats and progress is an int. No range is checked, so a progress
     * of 120 or a negative rating passes through as sent.
     */
    @SerializedName("courseRating")
    private float courseRating;
    @SerializedName("progressPercentage")
    private int progressPercentage;
    @SerializedName("duration")
    private float duration;
    /**
     * Starts false and, unlike its neighbours, has no SerializedName annotation. Apart from the Parcel, only
     * setMoreLayout changes it.
     */
    private boolean isMoreLayout = false;
    /**
     * Sections and modules are two separate lists. Both go into the Parcel, modules first.
     */
    @SerializedName("sections")
    private List<ModelSection> sections;
    /**
     * Filled only from the "moduleSequence" key or by setModuleSequenceList.
     */
    @SerializedName("moduleSequence")
    private List<ModelModuleSequence> moduleSequenceList;
    @SerializedName("isAdaptiveLearning")
    private boolean isAdaptiveLearning;
    @SerializedName("isCourseApplicable")
    private boolean isCourseApplicable;
    @SerializedName("isManagerEvaluation")
    private boolean isManagerEvaluation;
    /**
     * The field name is shorter than its key "managerEvaluationStatus", and the accessors follow
     * the field name.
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
     * Percentage and result arrive as strings, not numbers, and are passed on unparsed.
     */
    @SerializedName("assessmentPercentage")
    private String assessmentPercentage;
    @SerializedName("assessmentResult")
    private String assessmentResult;
    /**
     * Despite the "is" prefix this holds a String, not a boolean, and setIsPreRequisiteCourse
     * stores it as given.
     */
    @SerializedName("isPreRequisiteCourse")
    private String isPreRequisiteCourse;
    /**
     * Uses the same "modules" key as ModelSection, so a course can carry modules directly as well
     * as inside each section.
     */
    @SerializedName("modules")
    private List<ModelCourseModules> modulesList;
    /**
     * Has no SerializedName annotation. setApplicable and setApplicableToUser both write this one field.
     */
    private boolean isApplicableToUser;
    @SerializedName("teacherRating")
    private float teacherRating;
    @SerializedName("subCategoryId")
    private int subCategoryId;
    @SerializedName("subjectID")
    private int subjectID;
    /**
     * Key "categoryID", distinct from categoryId above. subjectID likewise uses an uppercase ID in
     * both field and key.
     */
    @SerializedName("categoryID")
    private int categoryID;


    /**
     * Gson and setter-based callers start here. Every field keeps its Java default (0, false or
     * null), and isMoreLayout's explicit initializer is also false.
     */
    public ModelSessionInfo() {
    }

    /**
     * Mirrors writeToParcel step by step, so adding, removing or reordering a read shifts every
     * later value. Each boolean comes back from one byte: a written 1 gives true and 0 gives
     * false.
     */
    protected ModelSessionInfo(Parcel in) {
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
        duration = in.readFloat();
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
        isApplicableToUser = in.readByte() != 0;
        teacherRating = in.readFloat();
        subCategoryId = in.readInt();
        subjectID = in.readInt();
        categoryID = in.readInt();
        // The lists are read last, modules before sections, matching the end of writeToParcel.
        // Each uses its element type's CREATOR, and a list written as null comes back as null.
        modulesList = in.createTypedArrayList(ModelCourseModules.CREATOR);
        sections = in.createTypedArrayList(ModelSection.CREATOR);

    }

    /**
     * Android calls createFromParcel when unpacking a parcelled ModelSessionInfo, and newArray
     * when it needs a typed array of them.
     */
    public static final Creator<ModelSessionInfo> CREATOR = new Creator<ModelSessionInfo>() {
        @Override
        public ModelSessionInfo createFromParcel(Parcel in) {
            return new ModelSessionInfo(in);
        }

        @Override
        public ModelSessionInfo[] newArray(int size) {
            return new ModelSessionInfo[size];
        }
    };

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

    /**
     * Returns the field filled from "categoryID", not the "categoryId" field that getCategoryId
     * returns.
     */
    public int getCategoryID() {
        return categoryID;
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

    public float getDuration() {
        return duration;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * Returns the raw string, so callers compare text, not a boolean.
     */
    public String getIsPreRequisiteCourse() {
        return isPreRequisiteCourse;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Reads the same field as isLearningApproach, so the two always agree.
     */
    public boolean getLearningApproach() {
        return learningApproach;
    }

    public String getManagerEvalStatus() {
        return managerEvalStatus;
    }

    public List<ModelModuleSequence> getModuleSequenceList() {
        return moduleSequenceList;
    }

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

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public int getSubjectID() {
        return subjectID;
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
     * Reads the same field as isApplicableToUser, so the two always return the same value.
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
     * Writes the same field as setApplicableToUser, so whichever of the two is called last decides
     * the value.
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

    /**
     * Sets categoryID, the uppercase variant. setCategoryId below writes the other field.
     */
    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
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

    public void setDuration(float duration) {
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

    /**
     * The parameter is a status string, stored unchanged.
     */
    public void setIsPreRequisiteCourse(String Status) {
        isPreRequisiteCourse = Status;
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
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through this object.
     */
    public void setModuleSequenceList(List<ModelModuleSequence> moduleSequenceList) {
        this.moduleSequenceList = moduleSequenceList;
    }

    public void setModulesList(List<ModelCourseModules> modulesList) {
        this.modulesList = modulesList;
    }

    /**
     * Parcelling carries this flag, so a value set here survives a trip between components.
     */
    public void setMoreLayout(boolean moreLayout) {
        isMoreLayout = moreLayout;
    }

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

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public void setSections(List<ModelSection> sections) {
        this.sections = sections;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the scalar fields in the exact sequence the Parcel constructor reads them, then the
     * module and section lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Booleans go out as one byte, 1 for true and 0 for false, and the constructor turns them
        // back by comparing that byte with zero.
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
        // The sequence here is float, int, float (rating, progress, duration). The constructor
        // reads the same kinds in the same places, so a float read as an int would not give the
        // number back.
        dest.writeFloat(courseRating);
        dest.writeInt(progressPercentage);
        dest.writeFloat(duration);
        // isMoreLayout has no JSON key but is still parcelled, so the value from setMoreLayout is
        // kept.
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
        // isApplicableToUser is likewise carried in the Parcel, so a value from setApplicable or
        // setApplicableToUser survives unpacking.
        dest.writeByte((byte) (isApplicableToUser ? 1 : 0));
        dest.writeFloat(teacherRating);
        dest.writeInt(subCategoryId);
        dest.writeInt(subjectID);
        dest.writeInt(categoryID);
        // writeTypedList calls each element's writeToParcel. Each ModelSection written next
        // therefore writes its own module list inside this Parcel.
        dest.writeTypedList(modulesList);
        dest.writeTypedList(sections);
    }
}
