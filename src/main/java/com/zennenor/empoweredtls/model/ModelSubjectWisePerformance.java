/*
 * Summarizes one subject's progress: session counts, average assessment percentage and attendance
 * percentage, all whole numbers. Gson fills it from JSON by key, and Parcelable carries it between
 * Android components. writeToParcel and the Parcel constructor move the six fields in the same
 * fixed order.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelSubjectWisePerformance<T> implements Parcelable {
    @SerializedName("subjectId")
    private int subjectId;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("totalSessions")
    private int totalSessions;
    @SerializedName("sessionsCompleted")
    private int sessionsCompleted;
    /**
     * Both percentages are ints, so the JSON must send whole numbers; Gson does not round a value
     * such as 87.5 into an int field.
     */
    @SerializedName("averageAssessmentPercentage")
    private int averageAssessmentPercentage;
    @SerializedName("attendancePercentage")
    private int attendancePercentage;

    /**
     * Reads subjectId, then subjectName, then the four ints, matching writeToParcel one to one;
     * any change to either order must be made in both.
     */
    protected ModelSubjectWisePerformance(Parcel in) {
        subjectId = in.readInt();
        subjectName = in.readString();
        totalSessions = in.readInt();
        sessionsCompleted = in.readInt();
        averageAssessmentPercentage = in.readInt();
        attendancePercentage = in.readInt();
    }

    /**
     * The public static CREATOR is how Android rebuilds instances from a parcel; newArray only
     * allocates a null-filled array.
     */
    public static final Creator<ModelSubjectWisePerformance> CREATOR = new Creator<ModelSubjectWisePerformance>() {
        @Override
        public ModelSubjectWisePerformance createFromParcel(Parcel in) {
            return new ModelSubjectWisePerformance(in);
        }

        @Override
        public ModelSubjectWisePerformance[] newArray(int size) {
            return new ModelSubjectWisePerformance[size];
        }
    };

    public int getAttendancePercentage() {
        return attendancePercentage;
    }

    public int getAverageAssessmentPercentage() {
        return averageAssessmentPercentage;
    }

    public int getSessionsCompleted() {
        return sessionsCompleted;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTotalSessions() {
        return totalSessions;
    }

    public void setAttendancePercentage(int attendancePercentage) {
        this.attendancePercentage = attendancePercentage;
    }

    public void setAverageAssessmentPercentage(int averageAssessmentPercentage) {
        this.averageAssessmentPercentage = averageAssessmentPercentage;
    }

    public void setSessionsCompleted(int sessionsCompleted) {
        this.sessionsCompleted = sessionsCompleted;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTotalSessions(int totalSessions) {
        this.totalSessions = totalSessions;
    }

    /**
     * Returns 0 because no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * subjectName goes through writeString, which accepts null, so a missing name comes back from
     * the parcel as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
        dest.writeInt(totalSessions);
        dest.writeInt(sessionsCompleted);
        dest.writeInt(averageAssessmentPercentage);
        dest.writeInt(attendancePercentage);
    }
}
