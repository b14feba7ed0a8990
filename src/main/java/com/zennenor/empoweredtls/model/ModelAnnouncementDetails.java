package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.io.Serializable;

/**
 * Model for Announcement Details
 */

public class ModelAnnouncementDetails implements Serializable {

	@c_2("id")
	private int id;

	@c_2("announcmentByRoleCode")
	private String announcmentByRoleCode;

	@c_2("announcmentByRoleName")
	private String announcmentByRoleName;

	@c_2("announcement")
	private String announcement;

	/**
	 * The dates are kept as the raw strings received and are never parsed here, so their format is
	 * whatever the source sends.
	 */
	@c_2("fromDate")
	private String fromDate;

	@c_2("toDate")
	private String toDate;

	/**
	 * The int ids and counts default to 0 when their key is absent, which cannot be told apart
	 * from a real 0.
	 */
	@c_2("classID")
	private int classID;

	@c_2("semesterID")
	private int semesterID;

	@c_2("degreeID")
	private int degreeID;

	@c_2("date")
	private String date;

	@c_2("totalReadCount")
	private int totalReadCount;

	@c_2("createdBy")
	private int createdBy;

	@c_2("createdDate")
	private String createdDate;

	@c_2("modifiedBy")
	private int modifiedBy;

	@c_2("modifiedDate")
	private String modifiedDate;

	/**
	 * The getter and setter are named isDeleted and setDeleted, but the JSON key is still
	 * "isDeleted" because the mapping goes by the annotation.
	 */
	@c_2("isDeleted")
	private boolean isDeleted;

	@c_2("roleCode")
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
