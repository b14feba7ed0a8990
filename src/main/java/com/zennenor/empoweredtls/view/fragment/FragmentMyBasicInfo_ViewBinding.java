/*
 * Fills FragmentMyBasicInfo's five view fields from its layout; ButterKnife.bind calls this
 * constructor before populateFields uses them.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentMyBasicInfo_ViewBinding implements Unbinder {
  /**
   * Lookups are required and throw on a missing id or wrong type; mMobileNumber is an editable
   * AppCompatEditText, mEmployeeCode takes the id userID, and mSpinnerLanguage is an
   * AppCompatSpinner.
   */
  public FragmentMyBasicInfo_ViewBinding(FragmentMyBasicInfo target, View source) {
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatEditText.class);
    target.mEmployeeCode = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
    target.mEmailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'mEmailId'", AppCompatTextView.class);
    target.mUserRole = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'mUserRole'", AppCompatTextView.class);
    target.mSpinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'mSpinnerLanguage'", AppCompatSpinner.class);
  }

    @Override
    public void unbind() {}
}
