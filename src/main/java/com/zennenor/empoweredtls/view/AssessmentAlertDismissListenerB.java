/*
 * Positive-button handler that closes the CustomAlertDialog given at construction when its
 * positive button is clicked, and does nothing more.
 */
package com.zennenor.empoweredtls.view;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;

class AssessmentAlertDismissListenerB implements CustomAlertDialog.PositiveListener {

	final CustomAlertDialog dialog;

	AssessmentAlertDismissListenerB(AssessmentDetailsActivity activity, CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPositiveClick() {
		dialog.dismiss();

	}
}
