/*
 * Represents one library book record that Gson fills from JSON by the annotated keys and that
 * Android can pass between components as a Parcel. writeToParcel writes twenty values in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. The two methods therefore form one format that must change together. Booleans travel
 * as single bytes, and the accessors read and overwrite fields without checks.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelCentralLibrary implements Parcelable {

    /**
     * Fields are package-private, so classes in this package can read or write them directly,
     * bypassing the accessors.
     */
    @SerializedName("id")
    int id;
    @SerializedName("bookId")
    String bookId;
    @SerializedName("bookName")
    String bookName;
    @SerializedName("author")
    String author;
    @SerializedName("language")
    String language;
    @SerializedName("categoryId")
    int categoryId;
    @SerializedName("category")
    String category;
    /**
     * accessibleToAllUser, isDeleted and isActive default to false when their JSON keys are
     * missing.
     */
    @SerializedName("accessibleToAllUser")
    boolean accessibleToAllUser;
    @SerializedName("keywordForSearch")
    String keywordForSearch;
    @SerializedName("accessibilityRuleId")
    String accessibilityRuleId;
    @SerializedName("configurationColumn")
    String configurationColumn;
    @SerializedName("configurationValue")
    String configurationValue;
    @SerializedName("bookFile")
    String bookFile;
    @SerializedName("bookImage")
    String bookImage;
    @SerializedName("createdBy")
    int createdBy;
    @SerializedName("modifiedBy")
    int modifiedBy;
    @SerializedName("createdDate")
    String createdDate;
    @SerializedName("modifiedDate")
    String modifiedDate;
    @SerializedName("isDeleted")
    boolean isDeleted;
    @SerializedName("isActive")
    boolean isActive;

    /**
     * Reads must match writeToParcel one for one, in order and type: int id, four strings, int
     * categoryId, string category, a boolean byte, six strings, two ints, two date strings, then
     * two boolean bytes. Swapping two reads of the same type, such as createdBy and modifiedBy,
     * silently swaps their values, and a type mismatch shifts every later read.
     */
    protected ModelCentralLibrary(Parcel in) {
        id = in.readInt();
        bookId = in.readString();
        bookName = in.readString();
        author = in.readString();
        language = in.readString();
        categoryId = in.readInt();
        category = in.readString();
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so 1 gives true and 0
        // gives false.
        accessibleToAllUser = in.readByte() != 0;
        keywordForSearch = in.readString();
        accessibilityRuleId = in.readString();
        configurationColumn = in.readString();
        configurationValue = in.readString();
        bookFile = in.readString();
        bookImage = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
        isActive = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, and
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<ModelCentralLibrary> CREATOR = new Creator<ModelCentralLibrary>() {
        @Override
        public ModelCentralLibrary createFromParcel(Parcel in) {
            return new ModelCentralLibrary(in);
        }

        // newArray only allocates an array of the requested size, with every slot null.
        @Override
        public ModelCentralLibrary[] newArray(int size) {
            return new ModelCentralLibrary[size];
        }
    };

    public String getAccessibilityRuleId() {
        return accessibilityRuleId;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookFile() {
        return bookFile;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookImage() {
        return bookImage;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getConfigurationColumn() {
        return configurationColumn;
    }

    public String getConfigurationValue() {
        return configurationValue;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public String getKeywordForSearch() {
        return keywordForSearch;
    }

    public String getLanguage() {
        return language;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     * Boolean getters use the is prefix, so isDeleted() and isActive() read fields of the same
     * name, while their setters drop the prefix.
     */
    public boolean isAccessibleToAllUser() {
        return accessibleToAllUser;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setAccessibilityRuleId(String accessibilityRuleId) {
        this.accessibilityRuleId = accessibilityRuleId;
    }

    public void setAccessibleToAllUser(boolean accessibleToAllUser) {
        this.accessibleToAllUser = accessibleToAllUser;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookFile(String bookFile) {
        this.bookFile = bookFile;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setConfigurationColumn(String configurationColumn) {
        this.configurationColumn = configurationColumn;
    }

    public void setConfigurationValue(String configurationValue) {
        this.configurationValue = configurationValue;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeywordForSearch(String keywordForSearch) {
        this.keywordForSearch = keywordForSearch;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Returning 0 declares that the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the format: adding a field means adding one write here and the
     * matching read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(bookId);
        parcel.writeString(bookName);
        parcel.writeString(author);
        parcel.writeString(language);
        parcel.writeInt(categoryId);
        parcel.writeString(category);
        // Booleans are encoded as one byte, 1 for true and 0 for false, because this code uses
        // writeByte rather than a boolean write.
        parcel.writeByte((byte) (accessibleToAllUser ? 1 : 0));
        parcel.writeString(keywordForSearch);
        parcel.writeString(accessibilityRuleId);
        parcel.writeString(configurationColumn);
        parcel.writeString(configurationValue);
        parcel.writeString(bookFile);
        parcel.writeString(bookImage);
        parcel.writeInt(createdBy);
        parcel.writeInt(modifiedBy);
        // writeString accepts null, so null dates or other null strings round-trip as null.
        parcel.writeString(createdDate);
        parcel.writeString(modifiedDate);
        parcel.writeByte((byte) (isDeleted ? 1 : 0));
        parcel.writeByte((byte) (isActive ? 1 : 0));
    }
}
