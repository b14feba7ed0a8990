/*
 * Holds the settings for one alert dialog: its title and message, the captions of up to three
 * buttons, a flag per button for whether it is enabled, whether the dialog can be cancelled, and
 * two flags for the kind of message. It is a plain mutable holder with no logic, and every field
 * keeps its Java default of null or false until its setter runs.
 */
package com.zennenor.empoweredtls.model;

public class ModelAlertDialog {
	/**
	 * Button captions stay null until set, and nothing links a caption to its enabled flag below,
	 * so each must be set on its own.
	 */
	private String textPositiveBtn;
	private String textNegativeBtn;
	private String textNeutralBtn;

	private String alertTitle;
	private String alertMsg;

	/**
	 * All four flags start false, so a new instance is not cancellable and has no enabled button
	 * until a setter says so.
	 */
	private boolean isCancellable;
	private boolean isPositiveEnabled;
	private boolean isNegativeEnabled;
	private boolean isNeutralEnabled;

	// type of info to be displayed
	private boolean isInfo;
	/**
	 * isInfo and isSuccess are separate booleans, and nothing here keeps them exclusive, so both
	 * can be true or both false at once.
	 */
	private boolean isSuccess;

	public String getAlertMsg() {
		return alertMsg;
	}

	public String getAlertTitle() {
		return alertTitle;
	}

	public String getTextNegativeBtn() {
		return textNegativeBtn;
	}

	public String getTextNeutralBtn() {
		return textNeutralBtn;
	}

	public String getTextPositiveBtn() {
		return textPositiveBtn;
	}

	public boolean isCancellable() {
		return isCancellable;
	}

	public boolean isInfo() {
		return isInfo;
	}

	public boolean isNegativeEnabled() {
		return isNegativeEnabled;
	}

	public boolean isNeutralEnabled() {
		return isNeutralEnabled;
	}

	public boolean isPositiveEnabled() {
		return isPositiveEnabled;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}

	public void setAlertTitle(String alertTitle) {
		this.alertTitle = alertTitle;
	}

	public void setCancellable(boolean cancellable) {
		isCancellable = cancellable;
	}

	public void setInfo(boolean info) {
		isInfo = info;
	}

	public void setNegativeEnabled(boolean negativeEnabled) {
		isNegativeEnabled = negativeEnabled;
	}

	public void setNeutralEnabled(boolean neutralEnabled) {
		isNeutralEnabled = neutralEnabled;
	}

	public void setPositiveEnabled(boolean positiveEnabled) {
		isPositiveEnabled = positiveEnabled;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	public void setTextNegativeBtn(String textNegativeBtn) {
		this.textNegativeBtn = textNegativeBtn;
	}

	public void setTextNeutralBtn(String textNeutralBtn) {
		this.textNeutralBtn = textNeutralBtn;
	}

	public void setTextPositiveBtn(String textPositiveBtn) {
		this.textPositiveBtn = textPositiveBtn;
	}

}
