/*
 * Holds one session's performance row: paper and unit names, four content strings (ppt, pdf,
 * video, assessment), a mark and the last access time. Gson fills it from JSON by key, and
 * Parcelable lets Android pass it between components. writeToParcel flattens the fields, and the
 * Parcel constructor, reached through CREATOR, reads them back. Both sides use the same fixed
 * sequence, in which marks is the one double among eight strings.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelSubjectPerformanceBySubjectID<T> implements Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a field added, removed or moved on one side
     * only shifts every later read onto the wrong value.
     */
    protected ModelSubjectPerformanceBySubjectID(Parcel in) {
        session = in.readString();
        paperName = in.readString();
        unitName = in.readString();
        ppt = in.readString();
        pdf = in.readString();
        video = in.readString();
        assessment = in.readString();
        marks = in.readDouble();
        lastAccessedDateTime = in.readString();
    }

    /**
     * Android uses this public static CREATOR to rebuild instances from a parcel; newArray returns
     * an array of the given size filled with nulls.
     */
    public static final Creator<ModelSubjectPerformanceBySubjectID> CREATOR = new Creator<ModelSubjectPerformanceBySubjectID>() {
        @Override
        public ModelSubjectPerformanceBySubjectID createFromParcel(Parcel in) {
            return new ModelSubjectPerformanceBySubjectID(in);
        }

        @Override
        public ModelSubjectPerformanceBySubjectID[] newArray(int size) {
            return new ModelSubjectPerformanceBySubjectID[size];
        }
    };

    @SerializedName("session")
    private String session;
    @SerializedName("paperName")
    private String paperName;
    @SerializedName("unitName")
    private String unitName;
    @SerializedName("ppt")
    private String ppt;
    @SerializedName("pdf")
    private String pdf;
    @SerializedName("video")
    private String video;
    @SerializedName("assessment")
    private String assessment;
    /**
     * A primitive double, so a missing "marks" key leaves 0.0 rather than null.
     */
    @SerializedName("marks")
    private double marks;
    @SerializedName("lastAccessedDateTime")
    private String lastAccessedDateTime;

    public String getAssessment() {
        return assessment;
    }

    public String getLastAccessedDateTime() {
        return lastAccessedDateTime;
    }

    public double getMarks() {
        return marks;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPdf() {
        return pdf;
    }

    public String getPpt() {
        return ppt;
    }

    public String getSession() {
        return session;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getVideo() {
        return video;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public void setLastAccessedDateTime(String lastAccessedDateTime) {
        this.lastAccessedDateTime = lastAccessedDateTime;
    }

    public void setMarks(double marks) {
        this.marks = marks;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setPpt(String ppt) {
        this.ppt = ppt;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written too; Parcel.writeString accepts null and readString gives it back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(session);
        dest.writeString(paperName);
        dest.writeString(unitName);
        dest.writeString(ppt);
        dest.writeString(pdf);
        dest.writeString(video);
        dest.writeString(assessment);
        dest.writeDouble(marks);
        dest.writeString(lastAccessedDateTime);
    }
}
