/*
 * Holds one module in a learning sequence, filled by Gson from the JSON keys in each
 * @SerializedName and passed between Android components as a Parcelable. It carries content,
 * assessment, feedback, schedule, venue and language data. writeToParcel writes 46 values in a
 * fixed sequence, and the protected constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two lists must change together. The seven Object fields and
 * bbBmeetingDetails are never written to the parcel, so an object rebuilt from a parcel holds null
 * for them. Getters and setters only read and write fields.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelModuleSequence implements Parcelable {

    /**
     * Reads each value positionally, in the exact sequence writeToParcel wrote it. That order
     * comes from these two methods, not from the field declarations, so isPreAssessment and
     * isAssessment are read after youtubeVideoId although they are declared near the top. Adding,
     * removing or reordering one read without the matching write shifts every later value, for
     * example a string landing where an int is expected. Any non-zero byte reads back as true.
     */
    protected ModelModuleSequence(Parcel in) {
        moduleId = in.readInt();
        moduleName = in.readString();
        mimeType = in.readString();
        path = in.readString();
        zipPath = in.readString();
        moduleType = in.readString();
        thumbnail = in.readString();
        description = in.readString();
        isLearnerFeedback = in.readByte() != 0;
        isTrainerFeedback = in.readByte() != 0;
        isMobileCompatible = in.readByte() != 0;
        // readDouble consumes eight bytes to match writeDouble. An int read here would take only
        // four, and every later value would be read from the wrong position.
        duration = in.readDouble();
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
        sequenceNo = in.readInt();
        location = in.readString();
        finalDate = in.readString();
        completionPeriodDays = in.readInt();
        isEnableModule = in.readByte() != 0;
        isMultilingual = in.readByte() != 0;
        selectedLanguageCode = in.readString();
        isEmbed = in.readByte() != 0;
        isTeacherContent = in.readByte() != 0;
        isAdditionalContent = in.readByte() != 0;
        isAssigned = in.readByte() != 0;
    }

    /**
     * The platform looks up this public static field by the name CREATOR to rebuild the object.
     * createFromParcel hands the parcel to the constructor, and newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<ModelModuleSequence> CREATOR = new Creator<ModelModuleSequence>() {
        @Override
        public ModelModuleSequence createFromParcel(Parcel in) {
            return new ModelModuleSequence(in);
        }

        @Override
        public ModelModuleSequence[] newArray(int size) {
            return new ModelModuleSequence[size];
        }
    };

    /**
     * Typed Object, so Gson stores whatever JSON value arrives. That can be null, a String, a
     * Boolean, a Double by default for any number, a map for a JSON object or a list for an array.
     * Callers must check the runtime type before casting. This field and the other Object fields
     * down to sectionId are left out of the parcel.
     */
    @Expose
    @SerializedName("activityID")

    private Object activityID;
    @Expose
    @SerializedName("apizooms")

    private Object apizooms;
    @Expose
    @SerializedName("assesmentType")

    private Object assesmentType;
    @Expose
    @SerializedName("feedbackStatus")

    private Object feedbackStatus;
    @Expose
    @SerializedName("isApprove")

    private Object isApprove;
    @Expose
    @SerializedName("preAssessmentStatus")

    private Object preAssessmentStatus;
    @Expose
    @SerializedName("sectionId")

    private Object sectionId;
    /**
     * The explicit null matches the default. Gson replaces it with a new list only when the key is
     * present and non-null. Each element is converted as described for activityID. Like the Object
     * fields, this list is not parcelled.
     */
    @Expose
    @SerializedName("bbBmeetingDetails")

    private List<Object> bbBmeetingDetails = null;
    /**
     * Primitive int, so an absent key or a JSON null leaves 0. A reader of moduleId cannot tell a
     * missing id from a real 0, and the same holds for every int, double and boolean field below.
     */
    @Expose
    @SerializedName("moduleId")

    private int moduleId;

    /**
     * Declared here but parcelled after youtubeVideoId. Moving declarations never changes the
     * parcel layout, because only writeToParcel and the constructor define it.
     */
    @Expose
    @SerializedName("isAssessment")
    private boolean isAssessment;

    @Expose
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;

    @Expose
    @SerializedName("moduleName")

    private String moduleName;
    @Expose
    @SerializedName("mimeType")

    private String mimeType;
    @Expose
    @SerializedName("path")

    private String path;
    @Expose
    @SerializedName("zipPath")

    private String zipPath;
    @Expose
    @SerializedName("moduleType")

    private String moduleType;
    @Expose
    @SerializedName("thumbnail")

    private String thumbnail;
    @Expose
    @SerializedName("description")

    private String description;
    @Expose
    @SerializedName("isLearnerFeedback")

    private boolean isLearnerFeedback;
    @Expose
    @SerializedName("isTrainerFeedback")

    private boolean isTrainerFeedback;
    @Expose
    @SerializedName("isMobileCompatible")

    private boolean isMobileCompatible;
    /**
     * Held as a double, so a JSON integer such as 30 is stored as 30.0.
     */
    @Expose
    @SerializedName("duration")

    private double duration;
    @Expose
    @SerializedName("creditPoints")

    private int creditPoints;
    @Expose
    @SerializedName("preAssessmentId")

    private int preAssessmentId;
    @Expose
    @SerializedName("assessmentId")

    private int assessmentId;
    @Expose
    @SerializedName("feedbackId")

    private int feedbackId;
    @Expose
    @SerializedName("lcmsId")

    private int lcmsId;
    @Expose
    @SerializedName("youtubeVideoId")

    private String youtubeVideoId;
    @Expose
    @SerializedName("isFeedback")

    private boolean isFeedback;
    @Expose
    @SerializedName("status")

    private String status;
    @Expose
    @SerializedName("assessmentStatus")

    private String assessmentStatus;
    @Expose
    @SerializedName("contentStatus")

    private String contentStatus;
    /**
     * The upper-case ID matches the JSON key exactly. Gson matches names case-sensitively, so a
     * key spelled scheduleId would not fill this field.
     */
    @Expose
    @SerializedName("scheduleID")

    private int scheduleID;
    @Expose
    @SerializedName("scheduleCode")

    private String scheduleCode;
    @Expose
    @SerializedName("startDate")

    private String startDate;
    @Expose
    @SerializedName("endDate")

    private String endDate;
    @Expose
    @SerializedName("registrationEndDate")

    private String registrationEndDate;
    @Expose
    @SerializedName("startTime")

    private String startTime;
    @Expose
    @SerializedName("endTime")

    private String endTime;
    @Expose
    @SerializedName("placeName")

    private String placeName;
    @Expose
    @SerializedName("city")

    private String city;
    @Expose
    @SerializedName("address")

    private String address;
    @Expose
    @SerializedName("trainingRequestStatus")

    private String trainingRequestStatus;
    /**
     * Only stored and returned here. It is parcelled as an int between trainingRequestStatus and
     * location.
     */
    @Expose
    @SerializedName("sequenceNo")

    private int sequenceNo;
    @Expose
    @SerializedName("location")

    private String location;
    @Expose
    @SerializedName("finalDate")

    private String finalDate;

    @Expose
    @SerializedName("completionPeriodDays")

    private int completionPeriodDays;

    @Expose
    @SerializedName("isEnableModule")
    private boolean isEnableModule;

    @Expose
    @SerializedName("isMultilingual")

    private boolean isMultilingual;

    @SerializedName("selectedLanguageCode")

    private String selectedLanguageCode;

    @Expose
    @SerializedName("isEmbed")
    private boolean isEmbed;

    @Expose
    @SerializedName("isTeacherContent")

    private boolean isTeacherContent;

    @Expose
    @SerializedName("isAdditionalContent")
    private boolean isAdditionalContent;

    @Expose
    @SerializedName("isAssigned")
    private boolean isAssigned;

    /**
     * Returns the same shared CREATOR instance the platform uses, for callers that need the
     * Creator as a value.
     */
    public static Creator<ModelModuleSequence> getCREATOR() {
        return CREATOR;
    }

    public Object getActivityID() {
        return activityID;
    }

    public String getAddress() {
        return address;
    }

    public Object getApizooms() {
        return apizooms;
    }

    public Object getAssesmentType() {
        return assesmentType;
    }

    public int getAssessmentId() {
        return assessmentId;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * object. It stays null until Gson or setBbBmeetingDetails sets it, and it is null again on a
     * copy rebuilt from a parcel.
     */
    public List<Object> getBbBmeetingDetails() {
        return bbBmeetingDetails;
    }

    public String getCity() {
        return city;
    }

    public int getCompletionPeriodDays() {
        return completionPeriodDays;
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

    public double getDuration() {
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

    public Object getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getFinalDate() {
        return finalDate;
    }

    public Object getIsApprove() {
        return isApprove;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    public String getLocation() {
        return location;
    }

    public String getMimeType() {
        return mimeType;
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

    public Object getPreAssessmentStatus() {
        return preAssessmentStatus;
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

    public Object getSectionId() {
        return sectionId;
    }

    public String getSelectedLanguageCode() {
        return selectedLanguageCode;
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

    public boolean isAdditionalContent() {
        return isAdditionalContent;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public boolean isAssigned() {
        return isAssigned;
    }

    public boolean isEmbed() {
        return isEmbed;
    }

    public boolean isEnableModule() {
        return isEnableModule;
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

    public boolean isMultilingual() {
        return isMultilingual;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public boolean isTeacherContent() {
        return isTeacherContent;
    }

    public boolean isTrainerFeedback() {
        return isTrainerFeedback;
    }

    public void setActivityID(Object activityID) {
        this.activityID = activityID;
    }

    public void setAdditionalContent(boolean additionalContent) {
        isAdditionalContent = additionalContent;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApizooms(Object apizooms) {
        this.apizooms = apizooms;
    }

    public void setAssesmentType(Object assesmentType) {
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

    public void setAssigned(boolean assigned) {
        isAssigned = assigned;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setBbBmeetingDetails(List<Object> bbBmeetingDetails) {
        this.bbBmeetingDetails = bbBmeetingDetails;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompletionPeriodDays(int completionPeriodDays) {
        this.completionPeriodDays = completionPeriodDays;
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

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setEmbed(boolean embed) {
        isEmbed = embed;
    }

    public void setEnableModule(boolean enableModule) {
        isEnableModule = enableModule;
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

    public void setFeedbackStatus(Object feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public void setFinalDate(String finalDate) {
        this.finalDate = finalDate;
    }

    public void setIsApprove(Object isApprove) {
        this.isApprove = isApprove;
    }

    public void setLcmsId(int lcmsId) {
        this.lcmsId = lcmsId;
    }

    public void setLearnerFeedback(boolean learnerFeedback) {
        isLearnerFeedback = learnerFeedback;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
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

    public void setMultilingual(boolean multilingual) {
        isMultilingual = multilingual;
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

    public void setPreAssessmentStatus(Object preAssessmentStatus) {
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

    public void setSectionId(Object sectionId) {
        this.sectionId = sectionId;
    }

    public void setSelectedLanguageCode(String selectedLanguageCode) {
        this.selectedLanguageCode = selectedLanguageCode;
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

    public void setTeacherContent(boolean teacherContent) {
        isTeacherContent = teacherContent;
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

    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 46 values: ints, one double, strings, and booleans written as the byte 1 or 0. For
     * example, isEmbed true goes out as 1, and the constructor's != 0 test turns it back into
     * true. writeString accepts null and readString returns null for it. The Object fields and
     * bbBmeetingDetails are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(moduleId);
        dest.writeString(moduleName);
        dest.writeString(mimeType);
        dest.writeString(path);
        dest.writeString(zipPath);
        dest.writeString(moduleType);
        dest.writeString(thumbnail);
        dest.writeString(description);
        dest.writeByte((byte) (isLearnerFeedback ? 1 : 0));
        dest.writeByte((byte) (isTrainerFeedback ? 1 : 0));
        dest.writeByte((byte) (isMobileCompatible ? 1 : 0));
        dest.writeDouble(duration);
        dest.writeInt(creditPoints);
        dest.writeInt(preAssessmentId);
        dest.writeInt(assessmentId);
        dest.writeInt(feedbackId);
        dest.writeInt(lcmsId);
        dest.writeString(youtubeVideoId);
        dest.writeByte((byte) (isPreAssessment ? 1 : 0));
        dest.writeByte((byte) (isAssessment ? 1 : 0));
        dest.writeByte((byte) (isFeedback ? 1 : 0));
        dest.writeString(status);
        dest.writeString(assessmentStatus);
        dest.writeString(contentStatus);
        dest.writeInt(scheduleID);
        dest.writeString(scheduleCode);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(registrationEndDate);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(placeName);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(trainingRequestStatus);
        dest.writeInt(sequenceNo);
        dest.writeString(location);
        dest.writeString(finalDate);
        dest.writeInt(completionPeriodDays);
        dest.writeByte((byte) (isEnableModule ? 1 : 0));
        dest.writeByte((byte) (isMultilingual ? 1 : 0));
        // Written even though the field lacks @Expose, since parcelling ignores Gson annotations.
        // A field's JSON rules and its parcel rules are independent of each other.
        dest.writeString(selectedLanguageCode);
        dest.writeByte((byte) (isEmbed ? 1 : 0));
        dest.writeByte((byte) (isTeacherContent ? 1 : 0));
        dest.writeByte((byte) (isAdditionalContent ? 1 : 0));
        dest.writeByte((byte) (isAssigned ? 1 : 0));
    }
}
