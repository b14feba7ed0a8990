/*
 * Binds ten view fields of FragmentProfile to ids under the view passed in; ButterKnife constructs
 * it when bind is called with a FragmentProfile target. Each required lookup throws an
 * IllegalStateException naming the field if its id is absent or of another type.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentProfile_ViewBinding implements Unbinder {

    /**
     * Some ids differ from field names: userID fills mEmployeeCode, rewardpoints fills
     * rewardPointsText and save fills btnSave. The target fields must not be private, since they
     * are assigned directly.
     */
    public FragmentProfile_ViewBinding(FragmentProfile target, View view) {
        target.mMobileNumber = Utils.findRequiredViewAsType(view, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatEditText.class);
        target.mEmployeeCode = Utils.findRequiredViewAsType(view, R.id.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
        target.mEmailId = Utils.findRequiredViewAsType(view, R.id.emailId, "field 'mEmailId'", AppCompatEditText.class);
        target.mUserRole = Utils.findRequiredViewAsType(view, R.id.userRole, "field 'mUserRole'", AppCompatTextView.class);
        target.rewardPointsText = Utils.findRequiredViewAsType(view, R.id.rewardpoints, "field 'rewardPointsText'", AppCompatTextView.class);
        target.lastLoginText = Utils.findRequiredViewAsType(view, R.id.lastLoginText, "field 'lastLoginText'", AppCompatTextView.class);
        target.btnSave = Utils.findRequiredViewAsType(view, R.id.save, "field 'btnSave'", AppCompatButton.class);
        target.layoutBasic = Utils.findRequiredViewAsType(view, R.id.layoutBasic, "field 'layoutBasic'", ScrollView.class);
        target.showBasicInfo = Utils.findRequiredViewAsType(view, R.id.showBasicInfo, "field 'showBasicInfo'", AppCompatTextView.class);
        target.showAdditionalInfo = Utils.findRequiredViewAsType(view, R.id.showAdditionalInfo, "field 'showAdditionalInfo'", AppCompatTextView.class);
    }

    /**
     * Does nothing, so the bound fields stay set after unbinding.
     */
    @Override
    public void unbind() {}
}
