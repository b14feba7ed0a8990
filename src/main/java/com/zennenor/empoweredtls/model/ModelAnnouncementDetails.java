/*
 * Carries one announcement as Gson reads it from JSON, where each @SerializedName value is the
 * exact key matched to its field. It implements Serializable so a whole instance can be written to
 * an object stream. Each getter returns one field and each setter overwrites one. The dates stay
 * raw strings, so any parsing or comparing of them happens outside this class.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model for Announcement Details
 */

public class ModelAnnouncementDetails implements Serializable {

	/**
	 * Numeric fields are primitives, so a key missing from the JSON leaves 0 rather than null, and
	 * 0 cannot be told apart from a real zero.
	 */
	@SerializedName("id")
	private int id;

	/**
	 * The key string "announcmentByRoleCode" must keep this exact spelling, because Gson matches
	 * on the annotation value and a changed spelling would leave the field null.
	 */
	@SerializedName("announcmentByRoleCode")
	private String announcmentByRoleCode;

	@SerializedName("announcmentByRoleName")
	private String announcmentByRoleName;

	@SerializedName("announcement")
	private String announcement;

	/**
	 * fromDate and toDate are kept as unparsed strings in whatever format the JSON sends, and
	 * nothing here checks that fromDate comes before toDate.
	 */
	@SerializedName("fromDate")
	private String fromDate;

	@SerializedName("toDate")
	private String toDate;

	@SerializedName("classID")
	private int classID;

	@SerializedName("semesterID")
	private int semesterID;

	@SerializedName("degreeID")
	private int degreeID;

	@SerializedName("date")
	private String date;

	@SerializedName("totalReadCount")
	private int totalReadCount;

	@SerializedName("createdBy")
	private int createdBy;

	@SerializedName("createdDate")
	private String createdDate;

	@SerializedName("modifiedBy")
	private int modifiedBy;

	@SerializedName("modifiedDate")
	private String modifiedDate;

	/**
	 * A missing "isDeleted" key leaves false. The getter is isDeleted() and the setter is
	 * setDeleted, without the "is" prefix.
	 */
	@SerializedName("isDeleted")
	private boolean isDeleted;

	/**
	 * roleCode is stored apart from announcmentByRoleCode, and nothing in this class relates the
	 * two values.
	 */
	@SerializedName("roleCode")
	private String roleCode;

	public String getAnnouncement() {
		return announcement;
	}

	public String getAnnouncmentByRoleCode() {
		return announcmentByRoleCode;
	}

	public String getAnnouncmentByRoleName() {
		return announcmentByRoleName;
	}

	public int getClassID() {
		return classID;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public String getDate() {
		return date;
	}

	public int getDegreeID() {
		return degreeID;
	}

	public String getFromDate() {
		return fromDate;
	}

	public int getId() {
		return id;
	}

	public int getModifiedBy() {
		return modifiedBy;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public int getSemesterID() {
		return semesterID;
	}

	public String getToDate() {
		return toDate;
	}

	public int getTotalReadCount() {
		return totalReadCount;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public void setAnnouncmentByRoleCode(String announcmentByRoleCode) {
		this.announcmentByRoleCode = announcmentByRoleCode;
	}

	public void setAnnouncmentByRoleName(String announcmentByRoleName) {
		this.announcmentByRoleName = announcmentByRoleName;
	}

	public void setClassID(int classID) {
		this.classID = classID;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDegreeID(int degreeID) {
		this.degreeID = degreeID;
	}

	public void setDeleted(boolean deleted) {
		isDeleted = deleted;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setModifiedBy(int modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public void setSemesterID(int semesterID) {
		this.semesterID = semesterID;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setTotalReadCount(int totalReadCount) {
		this.totalReadCount = totalReadCount;
	}

}
