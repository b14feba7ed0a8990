/*
 * Holds one numbered section of a course, with its id, title, description and list of course
 * modules. Gson fills it through the SerializedName keys, or callers pass all five values to the
 * constructor, and it travels between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: int, string, string, int, then the
 * module list through ModelCourseModules.CREATOR. ModelSessionInfo carries a list of these
 * sections inside its own Parcel.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSection<T> implements Parcelable {

    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("sectionTitle")
    private String sectionTitle;
    @SerializedName("sectionDescription")
    private String sectionDescription;
    @SerializedName("sectionNumber")
    private int sectionNumber;
    /**
     * The JSON key is "modules", not the field name, and each element is parcelled by
     * ModelCourseModules' own CREATOR.
     */
    @SerializedName("modules")
    private List<ModelCourseModules> modulesList;

    public ModelSection(int sectionId, String sectionTitle, String sectionDescription, int sectionNumber, List<ModelCourseModules> modulesList) {
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.sectionDescription = sectionDescription;
        this.sectionNumber = sectionNumber;
        this.modulesList = modulesList;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A change on one side must be mirrored on
     * the other, or every field after it is misread.
     */
    protected ModelSection(Parcel in) {
        sectionId = in.readInt();
        sectionTitle = in.readString();
        sectionDescription = in.readString();
        sectionNumber = in.readInt();
        modulesList = in.createTypedArrayList(ModelCourseModules.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild an instance, and newArray only allocates an empty
     * array of the requested length.
     */
    public static final Creator<ModelSection> CREATOR = new Creator<ModelSection>() {
        @Override
        public ModelSection createFromParcel(Parcel in) {
            return new ModelSection(in);
        }

        @Override
        public ModelSection[] newArray(int size) {
            return new ModelSection[size];
        }
    };

    public List<ModelCourseModules> getModulesList() {
        return modulesList;
    }

    public String getSectionDescription() {
        return sectionDescription;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSectionNumber() {
        return sectionNumber;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setModulesList(List<ModelCourseModules> modulesList) {
        this.modulesList = modulesList;
    }

    public void setSectionDescription(String sectionDescription) {
        this.sectionDescription = sectionDescription;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    /**
     * Zero means no file descriptors are among the parcelled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionId);
        dest.writeString(sectionTitle);
        dest.writeString(sectionDescription);
        dest.writeInt(sectionNumber);
        // A null list is written as a marker that createTypedArrayList turns back into null, not
        // into an empty list.
        dest.writeTypedList(modulesList);
    }
}
