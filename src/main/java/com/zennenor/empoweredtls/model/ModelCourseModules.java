/*
 * Holds one course module as it arrives from the server as JSON, and carries it between Android
 * components as a Parcelable. Gson fills each annotated field by reflection from the key named in
 * @SerializedName. The Parcel path moves a fixed subset instead: writeToParcel writes 35 values,
 * and the protected Parcel constructor reads them back in the identical sequence. Fields outside
 * that subset, such as selectedLanguageCode, isMultilingual, finalDate, location, sectionId and
 * the other Object-typed ones, come back from a parcel at their Java defaults of 0, false or null.
 * Getters and setters read and write part of the state directly, with no checks.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelCourseModules<T> implements Parcelable {

    /**
     * Written first to the parcel as an int. A JSON reply without this key leaves it at 0, the
     * same value a default-constructed instance has.
     */
    @SerializedName("moduleId")
    private int moduleId;

    @SerializedName("moduleName")
    private String moduleName;

    @SerializedName("path")
    private String path;

    @SerializedName("zipPath")
    private String zipPath;

    @SerializedName("moduleType")
    private String moduleType;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("description")
    private String description;

    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel reads this back as null.
     */
    @SerializedName("selectedLanguageCode")
    private String selectedLanguageCode;

    @SerializedName("isMultilingual")
    private boolean isMultilingual;

    @SerializedName("completionPeriodDays")
    private int completionPeriodDays;

    @SerializedName("isAssigned")
    private boolean isAssigned;

    @SerializedName("finalDate")
    private String finalDate;

    @SerializedName("location")
    private String location;

    @SerializedName("lcmsId")
    private int lcmsId;

    @SerializedName("isAdditionalContent")
    private boolean isAdditionalContent;

    @SerializedName("sequenceNo")
    private int sequenceNo;

    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;

    @SerializedName("isAssessment")
    private boolean isAssessment;

    @SerializedName("preAssessmentId")
    private int preAssessmentId;

    @SerializedName("assessmentId")
    private int assessmentId;

    @SerializedName("isEnableModule")
    private boolean isEnableModule;

    @SerializedName("youtubeVideoId")
    private String youtubeVideoId;

    @SerializedName("isEmbed")
    private boolean isEmbed;

    @SerializedName("mimeType")
    private String mimeType;

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a number arrives as
     * Double, text as String, an object as a map, and JSON null as null. Callers must check the
     * type before casting.
     */
    @SerializedName("activityID")
    private Object activityID;

    @SerializedName("isTeacherContent")
    private boolean isTeacherContent;

    @SerializedName("apizooms")
    private Object apizooms;

    @SerializedName("isApprove")
    private Object isApprove;

    @SerializedName("status")
    private String status;

    @SerializedName("assessmentStatus")
    private String assessmentStatus;

    @SerializedName("preAssessmentStatus")
    private Object preAssessmentStatus;

    /**
     * Starts as null and stays null when the JSON omits the key, because Gson keeps the value set
     * during construction. Its elements are untyped and follow the same rules as the Object fields
     * above.
     */
    @SerializedName("bbBmeetingDetails")
    private List<Object> bbBmeetingDetails = null;

    @SerializedName("sectionId")
    private Object sectionId;

    @SerializedName("isFeedback")
    private boolean isFeedback;

    @SerializedName("isMobileCompatible")
    private boolean isMobileCompatible;

    /**
     * A float, written with writeFloat and read with readFloat, so the parcel keeps the same
     * precision Gson produced.
     */
    @SerializedName("duration")
    private float duration;

    /**
     * Android calls createFromParcel to rebuild an instance through the protected constructor, and
     * newArray when it needs a typed array of the given size. Both use the raw type.
     */
    public static final Creator<ModelCourseModules> CREATOR = new Creator<ModelCourseModules>() {
        @Override
        public ModelCourseModules createFromParcel(Parcel in) {
            return new ModelCourseModules(in);
        }

        @Override
        public ModelCourseModules[] newArray(int size) {
            return new ModelCourseModules[size];
        }
    };


    /**
     * Declared after CREATOR but still parceled, between assessmentStatus and scheduleID.
     */
    @SerializedName("contentStatus")
    private String contentStatus;

    //Attribute for Module Type Assessment
    @SerializedName("assesmentType")
    private Object assesmentType;


    //Attribute for Module Type Feedback
    @SerializedName("isLearnerFeedback")
    private boolean isLearnerFeedback;
    @SerializedName("isTrainerFeedback")
    private boolean isTrainerFeedback;

    @SerializedName("feedbackId")
    private int feedbackId;
    /**
     * Object-typed and left out of the parcel. setFeedbackStatus stores a String here, while Gson
     * may store any JSON-derived type.
     */
    @SerializedName("feedbackStatus")
    private Object feedbackStatus;

    /**
     * First of the schedule group. This int and the ten strings below go through the parcel in the
     * same order they are declared here.
     */
    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("registrationEndDate")
    private String registrationEndDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;
    @SerializedName("trainingRequestStatus")
    private String trainingRequestStatus;

    /**
     * Parceled right after the three feedback and compatibility flags and duration, ahead of the
     * assessment and feedback ids.
     */
    @SerializedName("creditPoints")
    private int creditPoints;

    /**
     * Gson uses this no-arg constructor when deserializing, so field initializers such as the null
     * list run. Every other field starts at its Java default.
     */
    public ModelCourseModules() {
    }

    // Reads fields in the same order writeToParcel writes them
    protected ModelCourseModules(Parcel in) {
        // Each read consumes the next value in the parcel, so this sequence must match
        // writeToParcel exactly. For example, swapping the readInt calls for preAssessmentId and
        // assessmentId would put each id into the other field.
        moduleId = in.readInt();
        moduleName = in.readString();
        path = in.readString();
        zipPath = in.readString();
        moduleType = in.readString();
        thumbnail = in.readString();
        description = in.readString();

        // Booleans travel as single bytes. Any nonzero byte reads as true, and writeToParcel
        // writes only 1 or 0.
        isLearnerFeedback = in.readByte() != 0;
        isTrainerFeedback = in.readByte() != 0;
        isMobileCompatible = in.readByte() != 0;
        // Read as a float to match writeFloat. Any other read would reinterpret the stored bits.
        duration = in.readFloat();

        creditPoints = in.readInt();
        preAssessmentId = in.readInt();
        assessmentId = in.readInt();
        feedbackId = in.readInt();

        lcmsId = in.readInt();
        youtubeVideoId = in.readString();

        isPreAssessment = in.readByte() != 0;
        isAssessment = in.readByte() != 0;
        isFeedback = in.readByte() != 0;

        status = in.readString();
        assessmentStatus = in.readString();
        contentStatus = in.readString();

        scheduleID = in.readInt();
        scheduleCode = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        registrationEndDate = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        placeName = in.readString();
        city = in.readString();
        address = in.readString();
        trainingRequestStatus = in.readString();

        // The last value in the parcel. A new parceled field must be added at the same position in
        // both this constructor and writeToParcel.
        sequenceNo = in.readInt();
    }

    public String getAddress() {
        return address;
    }

    public int getAssessmentId() {
        return assessmentId;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public String getCity() {
        return city;
    }

    public String getContentStatus() {
        return contentStatus;
    }

    public int getCreditPoints() {
        return creditPoints;
    }

    public String getDescription() {
        return description;
    }

    public float getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getPath() {
        return path;
    }

    public String getPlaceName() {
        return placeName;
    }

    public int getPreAssessmentId() {
        return preAssessmentId;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTrainingRequestStatus() {
        return trainingRequestStatus;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public String getZipPath() {
        return zipPath;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public boolean isLearnerFeedback() {
        return isLearnerFeedback;
    }

    public boolean isMobileCompatible() {
        return isMobileCompatible;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public boolean isTrainerFeedback() {
        return isTrainerFeedback;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Accepts a String although the field is Object. Gson may instead fill this field with a
     * number, map or boolean taken from the JSON.
     */
    public void setAssesmentType(String assesmentType) {
        this.assesmentType = assesmentType;
    }

    public void setAssessment(boolean assessment) {
        isAssessment = assessment;
    }

    public void setAssessmentId(int assessmentId) {
        this.assessmentId = assessmentId;
    }

    public void setAssessmentStatus(String assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContentStatus(String contentStatus) {
        this.contentStatus = contentStatus;
    }

    public void setCreditPoints(int creditPoints) {
        this.creditPoints = creditPoints;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setLcmsId(int lcmsId) {
        this.lcmsId = lcmsId;
    }

    public void setLearnerFeedback(boolean learnerFeedback) {
        isLearnerFeedback = learnerFeedback;
    }

    public void setMobileCompatible(boolean mobileCompatible) {
        isMobileCompatible = mobileCompatible;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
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

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    /**
     * The int is autoboxed to an Integer in the Object field, whereas Gson would store a JSON
     * number there as a Double.
     */
    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTrainerFeedback(boolean trainerFeedback) {
        isTrainerFeedback = trainerFeedback;
    }

    public void setTrainingRequestStatus(String trainingRequestStatus) {
        this.trainingRequestStatus = trainingRequestStatus;
    }

    public void setYoutubeVideoId(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the wire format the Parcel constructor reads back value by
        // value. writeString and readString carry null strings through unchanged.
        parcel.writeInt(moduleId);
        parcel.writeString(moduleName);
        parcel.writeString(path);
        parcel.writeString(zipPath);
        parcel.writeString(moduleType);
        parcel.writeString(thumbnail);

        parcel.writeString(description);

        // Each boolean becomes byte 1 for true or 0 for false. For example, learner true, trainer
        // false and mobile-compatible true writes 1, 0, 1.
        parcel.writeByte((byte) (isLearnerFeedback ? 1 : 0));
        parcel.writeByte((byte) (isTrainerFeedback ? 1 : 0));
        parcel.writeByte((byte) (isMobileCompatible ? 1 : 0));
        parcel.writeFloat(duration);

        parcel.writeInt(creditPoints);
        parcel.writeInt(preAssessmentId);
        parcel.writeInt(assessmentId);
        parcel.writeInt(feedbackId);

        parcel.writeInt(lcmsId);
        parcel.writeString(youtubeVideoId);

        parcel.writeByte((byte) (isPreAssessment ? 1 : 0));
        parcel.writeByte((byte) (isAssessment ? 1 : 0));
        parcel.writeByte((byte) (isFeedback ? 1 : 0));

        parcel.writeString(status);
        parcel.writeString(assessmentStatus);
        parcel.writeString(contentStatus);

        parcel.writeInt(scheduleID);
        parcel.writeString(scheduleCode);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(registrationEndDate);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(placeName);
        parcel.writeString(city);
        parcel.writeString(address);
        parcel.writeString(trainingRequestStatus);

        // Must stay last, to match the final readInt in the Parcel constructor.
        parcel.writeInt(sequenceNo);

    }
}
