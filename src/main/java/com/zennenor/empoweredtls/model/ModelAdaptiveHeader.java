/*
 * Holds an assessment configuration summary: titles, question count, marks, attempts, duration,
 * status and percentages. Gson fills it from JSON, and Android components pass it between each
 * other as a Parcelable. writeToParcel writes the twelve fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order, so the two methods
 * must change together.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelAdaptiveHeader<T> implements Parcelable {


    @SerializedName("configurationId")
    int configurationId;
    @SerializedName("courseTitle")
    String courseTitle;
    @SerializedName("moduleTitle")
    String moduleTitle;
    @SerializedName("noofQuestion")
    int noofQuestion;
    @SerializedName("passingMarks")
    int passingMarks;
    /**
     * percentage and passingPercentage are floats, so fractional values such as 62.5 survive both
     * JSON parsing and the parcel round trip.
     */
    @SerializedName("percentage")
    private float percentage;
    @SerializedName("noOfAttempts")
    int noOfAttempts;
    @SerializedName("durationInMins")
    int durationInMins;
    @SerializedName("status")
    String status;

    /**
     * totalMarks is an int but obtainedMarks is a float, so a score such as 7.5 out of 10 can be
     * held without rounding.
     */
    @SerializedName("totalMarks")
    int totalMarks;
    @SerializedName("obtainedMarks")
    float obtainedMarks;
    @SerializedName("passingPercentage")
    private float passingPercentage;

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel. Because it uses the raw ModelAdaptiveHeader type, the type argument is not carried
     * across.
     */
    public static final Parcelable.Creator<ModelAdaptiveHeader> CREATOR = new Parcelable.Creator<ModelAdaptiveHeader>() {

        @Override
        public ModelAdaptiveHeader createFromParcel(Parcel parcel) {
            return new ModelAdaptiveHeader<>(parcel);
        }

        @Override
        public ModelAdaptiveHeader[] newArray(int size) {
            return new ModelAdaptiveHeader[size];
        }
    };

    /**
     * Only CREATOR, subclasses and classes in the same package can call this constructor. It reads
     * fields in the sequence int, string, string, int, int, float, int, int, string, int, float,
     * float.
     */
    protected ModelAdaptiveHeader(Parcel in) {

        // Each read must match the write at the same position. Swapping two readInt calls, for
        // example, would put passingMarks into noofQuestion and the reverse, and reading a
        // different type would shift every later value.
        configurationId = in.readInt();
        // readString returns null when null was written, so a missing title stays null after the
        // round trip.
        courseTitle = in.readString();
        moduleTitle = in.readString();
        noofQuestion = in.readInt();
        passingMarks = in.readInt();
        percentage = in.readFloat();
        noOfAttempts = in.readInt();
        durationInMins = in.readInt();
        status = in.readString();
        totalMarks = in.readInt();
        obtainedMarks = in.readFloat();
        passingPercentage = in.readFloat();

    }

    /**
     * Returns the same shared CREATOR instance, not a new creator.
     */
    public static Parcelable.Creator<ModelAdaptiveHeader> getCREATOR() {
        return CREATOR;
    }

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

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public int getNoofQuestion() {
        return noofQuestion;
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

    public void setConfigurationId(int configurationId) {
        this.configurationId = configurationId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setDurationInMins(int durationInMins) {
        this.durationInMins = durationInMins;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setNoOfAttempts(int noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public void setNoofQuestion(int noofQuestion) {
        this.noofQuestion = noofQuestion;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // This order is the contract with the Parcel constructor. A new field must be written and
        // read at the same position in both methods.
        parcel.writeInt(configurationId);
        parcel.writeString(courseTitle);
        parcel.writeString(moduleTitle);
        parcel.writeInt(noofQuestion);
        parcel.writeInt(passingMarks);
        parcel.writeFloat(percentage);
        parcel.writeInt(noOfAttempts);
        parcel.writeInt(durationInMins);
        parcel.writeString(status);
        parcel.writeInt(totalMarks);
        parcel.writeFloat(obtainedMarks);
        parcel.writeFloat(passingPercentage);

    }

}
