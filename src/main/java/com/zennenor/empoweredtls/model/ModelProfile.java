/*
 * Holds a user's full profile, with each field bound to its JSON key through Gson's
 * @SerializedName: identity and contact data, organisational placement as name-and-id pairs,
 * twelve configuration slots, account and login dates, status flags and role strings. Because of
 * those annotations, Java field names can change freely while the annotation strings must keep
 * matching the payload. Each accessor only reads or stores its field, with no checks or
 * conversion, and dates stay as the strings received.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Primitive int and boolean fields fall back to 0 and false when their key is absent, so a zero id
 * or a false flag can't be told apart from a missing value, while String fields stay null instead.
 */
public class ModelProfile<T> {
    /**
     * acceptanceDate, accountCreatedDate and accountExpiryDate are kept as raw strings; this class
     * neither parses nor compares them, and null means the key was absent.
     */
    @SerializedName("acceptanceDate")
    private String acceptanceDate;

    @SerializedName("accountCreatedDate")
    private String accountCreatedDate;

    @SerializedName("accountExpiryDate")
    private String accountExpiryDate;

    /**
     * Organisational units come as pairs: a display string such as area next to a numeric areaId.
     * The two halves are stored independently, so updating one through its setter leaves the other
     * unchanged.
     */
    @SerializedName("area")
    private String area;

    @SerializedName("areaId")
    private int areaId;



    @SerializedName("business")
    private String business;

    @SerializedName("businessId")
    private int businessId;

    @SerializedName("changedUserRole")
    private String changedUserRole;

    /**
     * Twelve generic configuration slots follow, configurationColumn1 to configurationColumn12,
     * each a String with a matching int Id. This class gives them no fixed meaning, and the two
     * halves of a slot are written by separate setters with nothing keeping them consistent.
     */
    @SerializedName("configurationColumn1")
    private String configurationColumn1;

    /**
     * The fields are ordered by the key's text rather than by number, so columns 10 to 12 sit
     * between 1 and 2; mapping is by key, so the order has no effect on deserialization.
     */
    @SerializedName("configurationColumn10")
    private String configurationColumn10;

    @SerializedName("configurationColumn10Id")
    private int configurationColumn10Id;

    @SerializedName("configurationColumn11")
    private String configurationColumn11;

    @SerializedName("configurationColumn11Id")
    private int configurationColumn11Id;

    @SerializedName("configurationColumn12")
    private String configurationColumn12;

    @SerializedName("configurationColumn12Id")
    private int configurationColumn12Id;

    /**
     * The Id for column 1 lands here, after column 12, by the same text ordering.
     */
    @SerializedName("configurationColumn1Id")
    private int configurationColumn1Id;

    @SerializedName("configurationColumn2")
    private String configurationColumn2;

    @SerializedName("configurationColumn2Id")
    private int configurationColumn2Id;

    @SerializedName("configurationColumn3")
    private String configurationColumn3;

    @SerializedName("configurationColumn3Id")
    private int configurationColumn3Id;

    @SerializedName("configurationColumn4")
    private String configurationColumn4;

    @SerializedName("configurationColumn4Id")
    private int configurationColumn4Id;

    @SerializedName("configurationColumn5")
    private String configurationColumn5;

    @SerializedName("configurationColumn5Id")
    private int configurationColumn5Id;

    @SerializedName("configurationColumn6")
    private String configurationColumn6;

    @SerializedName("configurationColumn6Id")
    private int configurationColumn6Id;

    @SerializedName("configurationColumn7")
    private String configurationColumn7;

    @SerializedName("configurationColumn7Id")
    private int configurationColumn7Id;

    @SerializedName("configurationColumn8")
    private String configurationColumn8;

    @SerializedName("configurationColumn8Id")
    private int configurationColumn8Id;

    @SerializedName("configurationColumn9")
    private String configurationColumn9;

    @SerializedName("configurationColumn9Id")
    private int configurationColumn9Id;

    /**
     * createdBy is an int while modifiedBy further down is a String, so code copying between them
     * must convert; a missing createdBy reads as 0.
     */
    @SerializedName("createdBy")
    private int createdBy;

    /**
     * createdDate, lastModifiedDate, modifiedDate and lastLoggedInDate are separate keys, and
     * nothing here keeps them in agreement or in order.
     */
    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("currency")
    private String currency;

    @SerializedName("customerCode")
    private String customerCode;

    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    /**
     * dateOfBirth and dateOfJoining are passed through unchanged as strings, so an empty string
     * and a null both come back exactly as received.
     */
    @SerializedName("dateOfJoining")
    private String dateOfJoining;

    @SerializedName("emailId")
    private String emailId;

    @SerializedName("gender")
    private String gender;

    /**
     * group and groupId follow the same name-and-id pairing as area and business.
     */
    @SerializedName("group")
    private String group;

    @SerializedName("groupId")
    private int groupId;

    /**
     * id is the numeric record key, while userId further down is a separate String; neither is
     * derived from the other here.
     */
    @SerializedName("id")
    private int id;

    /**
     * These four flags keep an is prefix in both the field and the JSON key, but their accessors
     * drop it: isActive() pairs with setActive(boolean), and the same holds for deleted,
     * enableDegreed and passwordModified.
     */
    @SerializedName("isActive")
    private boolean isActive;

    @SerializedName("isDeleted")
    private boolean isDeleted;

    @SerializedName("isEnableDegreed")
    private boolean isEnableDegreed;

    @SerializedName("isPasswordModified")
    private boolean isPasswordModified;

    /**
     * language, timeZone and currency are free strings, and this class applies no locale, zone or
     * currency lookup to them.
     */
    @SerializedName("language")
    private String language;

    @SerializedName("lastLoggedInDate")
    private String lastLoggedInDate;

    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;

    @SerializedName("location")
    private String location;

    @SerializedName("locationId")
    private int locationId;

    /**
     * lock is stored under the plain key "lock", with isLock and setLock as its accessors, and it
     * defaults to false when the key is absent.
     */
    @SerializedName("lock")
    private boolean lock;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    /**
     * modifiedBy and modifiedByName are independent strings, each copied from its own key.
     */
    @SerializedName("modifiedBy")
    private String modifiedBy;

    @SerializedName("modifiedByName")
    private String modifiedByName;

    @SerializedName("modifiedDate")
    private String modifiedDate;

    @SerializedName("organizationCode")
    private String organizationCode;

    /**
     * otp and password are held as ordinary strings exactly as received, and are set and read like
     * every other field.
     */
    @SerializedName("otp")
    private String otp;

    @SerializedName("password")
    private String password;

    /**
     * passwordModifiedDate is separate from the isPasswordModified flag, so setting one leaves the
     * other as it was.
     */
    @SerializedName("passwordModifiedDate")
    private String passwordModifiedDate;

    /**
     * profilePicture and profilePicturePath are two independent keys, and neither accessor builds
     * one from the other.
     */
    @SerializedName("profilePicture")
    private String profilePicture;

    @SerializedName("profilePicturePath")
    private String profilePicturePath;

    /**
     * reportsTo is a plain string, not a reference to another ModelProfile object.
     */
    @SerializedName("reportsTo")
    private String reportsTo;

    @SerializedName("roleName")
    private String roleName;

    /**
     * serialNumber is kept as a String, so leading zeros or letters in the payload value survive.
     */
    @SerializedName("serialNumber")
    private String serialNumber;

    /**
     * The Java name matches the key's spelling exactly, so the accessors are
     * isTermsCondintionsAccepted and setTermsCondintionsAccepted; acceptanceDate is not tied to
     * this flag here.
     */
    @SerializedName("termsCondintionsAccepted")
    private boolean termsCondintionsAccepted;

    @SerializedName("timeZone")
    private String timeZone;

    /**
     * The key "urN_Number" differs from the Java name urnNumber, so only the annotation links
     * them. getUrnNumber is the only method in this class that touches the field, so only
     * deserialization writes it.
     */
    @SerializedName("urN_Number")
    private String urnNumber;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userName")
    private String userName;

    /**
     * userRole, changedUserRole and roleName are three separate role strings, and this class does
     * not compare or reconcile them.
     */
    @SerializedName("userRole")
    private String userRole;

    @SerializedName("userType")
    private String userType;

    /**
     * Getters return the stored value directly: Strings come back as the same reference or null,
     * and ints and booleans as copies.
     */
    public String getAcceptanceDate() {
        return acceptanceDate;
    }

    public String getAccountCreatedDate() {
        return accountCreatedDate;
    }

    public String getAccountExpiryDate() {
        return accountExpiryDate;
    }

    public String getArea() {
        return area;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getBusiness() {
        return business;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getChangedUserRole() {
        return changedUserRole;
    }

    /**
     * The configuration getters follow the field order, so the accessors for columns 10 to 12 come
     * before column 1's Id getter.
     */
    public String getConfigurationColumn1() {
        return configurationColumn1;
    }

    public String getConfigurationColumn10() {
        return configurationColumn10;
    }

    public int getConfigurationColumn10Id() {
        return configurationColumn10Id;
    }

    public String getConfigurationColumn11() {
        return configurationColumn11;
    }

    public int getConfigurationColumn11Id() {
        return configurationColumn11Id;
    }

    public String getConfigurationColumn12() {
        return configurationColumn12;
    }

    public int getConfigurationColumn12Id() {
        return configurationColumn12Id;
    }

    public int getConfigurationColumn1Id() {
        return configurationColumn1Id;
    }

    public String getConfigurationColumn2() {
        return configurationColumn2;
    }

    public int getConfigurationColumn2Id() {
        return configurationColumn2Id;
    }

    public String getConfigurationColumn3() {
        return configurationColumn3;
    }

    public int getConfigurationColumn3Id() {
        return configurationColumn3Id;
    }

    public String getConfigurationColumn4() {
        return configurationColumn4;
    }

    public int getConfigurationColumn4Id() {
        return configurationColumn4Id;
    }

    public String getConfigurationColumn5() {
        return configurationColumn5;
    }

    public int getConfigurationColumn5Id() {
        return configurationColumn5Id;
    }

    public String getConfigurationColumn6() {
        return configurationColumn6;
    }

    public int getConfigurationColumn6Id() {
        return configurationColumn6Id;
    }

    public String getConfigurationColumn7() {
        return configurationColumn7;
    }

    public int getConfigurationColumn7Id() {
        return configurationColumn7Id;
    }

    public String getConfigurationColumn8() {
        return configurationColumn8;
    }

    public int getConfigurationColumn8Id() {
        return configurationColumn8Id;
    }

    public String getConfigurationColumn9() {
        return configurationColumn9;
    }

    public int getConfigurationColumn9Id() {
        return configurationColumn9Id;
    }

    /**
     * Returns 0 both when the creator id was 0 and when the key was absent.
     */
    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getGender() {
        return gender;
    }

    public String getGroup() {
        return group;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * Returns 0 if the payload had no "id" key.
     */
    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastLoggedInDate() {
        return lastLoggedInDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getLocation() {
        return location;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedByName() {
        return modifiedByName;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getOtp() {
        return otp;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordModifiedDate() {
        return passwordModifiedDate;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getProfilePicturePath() {
        return profilePicturePath;
    }

    public String getReportsTo() {
        return reportsTo;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUrnNumber() {
        return urnNumber;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * The boolean getters are grouped here and use the is prefix, which for the is-named fields
     * gives isActive() rather than isIsActive().
     */
    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isEnableDegreed() {
        return isEnableDegreed;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isPasswordModified() {
        return isPasswordModified;
    }

    public boolean isTermsCondintionsAccepted() {
        return termsCondintionsAccepted;
    }

    /**
     * Setters assign the argument without validation, so null strings and any int, including
     * negative ids, are accepted as given.
     */
    public void setAcceptanceDate(String acceptanceDate) {
        this.acceptanceDate = acceptanceDate;
    }

    public void setAccountCreatedDate(String accountCreatedDate) {
        this.accountCreatedDate = accountCreatedDate;
    }

    public void setAccountExpiryDate(String accountExpiryDate) {
        this.accountExpiryDate = accountExpiryDate;
    }

    /**
     * setActive writes the isActive field; setDeleted, setEnableDegreed and setPasswordModified
     * follow the same pattern.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * setArea changes only the name half of the pair, so call setAreaId as well to keep the pair
     * consistent.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setChangedUserRole(String changedUserRole) {
        this.changedUserRole = changedUserRole;
    }

    public void setConfigurationColumn1(String configurationColumn1) {
        this.configurationColumn1 = configurationColumn1;
    }

    public void setConfigurationColumn10(String configurationColumn10) {
        this.configurationColumn10 = configurationColumn10;
    }

    public void setConfigurationColumn10Id(int configurationColumn10Id) {
        this.configurationColumn10Id = configurationColumn10Id;
    }

    public void setConfigurationColumn11(String configurationColumn11) {
        this.configurationColumn11 = configurationColumn11;
    }

    public void setConfigurationColumn11Id(int configurationColumn11Id) {
        this.configurationColumn11Id = configurationColumn11Id;
    }

    public void setConfigurationColumn12(String configurationColumn12) {
        this.configurationColumn12 = configurationColumn12;
    }

    public void setConfigurationColumn12Id(int configurationColumn12Id) {
        this.configurationColumn12Id = configurationColumn12Id;
    }

    public void setConfigurationColumn1Id(int configurationColumn1Id) {
        this.configurationColumn1Id = configurationColumn1Id;
    }

    public void setConfigurationColumn2(String configurationColumn2) {
        this.configurationColumn2 = configurationColumn2;
    }

    public void setConfigurationColumn2Id(int configurationColumn2Id) {
        this.configurationColumn2Id = configurationColumn2Id;
    }

    public void setConfigurationColumn3(String configurationColumn3) {
        this.configurationColumn3 = configurationColumn3;
    }

    public void setConfigurationColumn3Id(int configurationColumn3Id) {
        this.configurationColumn3Id = configurationColumn3Id;
    }

    public void setConfigurationColumn4(String configurationColumn4) {
        this.configurationColumn4 = configurationColumn4;
    }

    public void setConfigurationColumn4Id(int configurationColumn4Id) {
        this.configurationColumn4Id = configurationColumn4Id;
    }

    public void setConfigurationColumn5(String configurationColumn5) {
        this.configurationColumn5 = configurationColumn5;
    }

    public void setConfigurationColumn5Id(int configurationColumn5Id) {
        this.configurationColumn5Id = configurationColumn5Id;
    }

    public void setConfigurationColumn6(String configurationColumn6) {
        this.configurationColumn6 = configurationColumn6;
    }

    public void setConfigurationColumn6Id(int configurationColumn6Id) {
        this.configurationColumn6Id = configurationColumn6Id;
    }

    public void setConfigurationColumn7(String configurationColumn7) {
        this.configurationColumn7 = configurationColumn7;
    }

    public void setConfigurationColumn7Id(int configurationColumn7Id) {
        this.configurationColumn7Id = configurationColumn7Id;
    }

    public void setConfigurationColumn8(String configurationColumn8) {
        this.configurationColumn8 = configurationColumn8;
    }

    public void setConfigurationColumn8Id(int configurationColumn8Id) {
        this.configurationColumn8Id = configurationColumn8Id;
    }

    public void setConfigurationColumn9(String configurationColumn9) {
        this.configurationColumn9 = configurationColumn9;
    }

    public void setConfigurationColumn9Id(int configurationColumn9Id) {
        this.configurationColumn9Id = configurationColumn9Id;
    }

    /**
     * Takes an int to match the createdBy field, unlike setModifiedBy, which takes a String.
     */
    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEnableDegreed(boolean enableDegreed) {
        isEnableDegreed = enableDegreed;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Overwrites the numeric key; nothing here checks it for uniqueness or sign.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastLoggedInDate(String lastLoggedInDate) {
        this.lastLoggedInDate = lastLoggedInDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    /**
     * Only changes the stored flag; no other field reacts.
     */
    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedByName(String modifiedByName) {
        this.modifiedByName = modifiedByName;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordModified(boolean passwordModified) {
        isPasswordModified = passwordModified;
    }

    public void setPasswordModifiedDate(String passwordModifiedDate) {
        this.passwordModifiedDate = passwordModifiedDate;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setProfilePicturePath(String profilePicturePath) {
        this.profilePicturePath = profilePicturePath;
    }

    public void setReportsTo(String reportsTo) {
        this.reportsTo = reportsTo;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Sets only the flag and leaves acceptanceDate untouched, so callers updating both must call
     * both setters.
     */
    public void setTermsCondintionsAccepted(boolean termsCondintionsAccepted) {
        this.termsCondintionsAccepted = termsCondintionsAccepted;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }


    /**
     * Replaces userId as a String and leaves the numeric id field as it was.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
