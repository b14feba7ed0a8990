/*
 * Connects FragmentProfileOld's view fields to the inflated fragment_profile_old layout. When
 * ButterKnife.bind(this, rootView) runs in onCreateView, it constructs this class with the
 * fragment and its root view. The constructor finds each id under that view and writes the cast
 * result straight into the fragment's package-private fields. findRequiredViewAsType throws an
 * IllegalStateException naming the field when an id is missing or has the wrong view type, so the
 * layout and these lookups must change together.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentProfileOld_ViewBinding implements Unbinder {

    /**
     * Field names do not always match ids: mEmployeeCode is bound to userID, and mQRCodeIcon to
     * qrCodeIcon. Every field the fragment reads must be assigned here, because fragment code runs
     * only after this constructor returns.
     */
    public FragmentProfileOld_ViewBinding(FragmentProfileOld target, View view) {
        target.mProfileImage = Utils.findRequiredViewAsType(view, R.id.profileImage, "field 'mProfileImage'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(view, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
        target.mMobileNumber = Utils.findRequiredViewAsType(view, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatEditText.class);
        target.mEmployeeCode = Utils.findRequiredViewAsType(view, R.id.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
        target.mUserRole = Utils.findRequiredViewAsType(view, R.id.userRole, "field 'mUserRole'", AppCompatTextView.class);

        target.mLayoutAdditional = Utils.findRequiredViewAsType(view, R.id.layoutAdditional, "field 'mLayoutAdditional'", ScrollView.class);
        target.mLayoutBasic = Utils.findRequiredViewAsType(view, R.id.layoutBasic, "field 'mLayoutBasic'", ScrollView.class);

        target.mBasicInfoLayout = Utils.findRequiredViewAsType(view, R.id.basicInfoLayout, "field 'mBasicInfoLayout'", RelativeLayout.class);
        target.mAdditionalInfoLayout = Utils.findRequiredViewAsType(view, R.id.additionalInfoLayout, "field 'mAdditionalInfoLayout'", RelativeLayout.class);
        target.mRecyclerProfileField = Utils.findRequiredViewAsType(view, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoInternet = Utils.findRequiredViewAsType(view, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
        target.mNoData = Utils.findRequiredViewAsType(view, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
        target.mSpinnerCurrency = Utils.findRequiredViewAsType(view, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
        target.mSpinnerTimeZone = Utils.findRequiredViewAsType(view, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
        target.mSpinnerLanguage = Utils.findRequiredViewAsType(view, R.id.spinnerLanguage, "field 'mSpinnerLanguage'", AppCompatSpinner.class);
        target.mQRCodeIcon = Utils.findRequiredViewAsType(view, R.id.qrCodeIcon, "field 'mQRCodeIcon'", RelativeLayout.class);
    }

    /**
     * Does nothing, so the fragment's view fields keep their references after unbind is called.
     */
    @Override
    public void unbind() {}
}
