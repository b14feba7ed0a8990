/*
 * Shows the extra profile details held by the host ActivityMyProfile: onCreateView binds the
 * layout, reads the profile from the activity and copies its values into text views.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.karnatak.R;

public class FragmentMyAdditionalInfo extends Fragment {

    View rootView;

    AppCompatTextView txtDivision;

    AppCompatTextView txtDistrict;

    AppCompatTextView txtCollege;

    AppCompatTextView txtDegree;
    AppCompatTextView txtSemester;

    AppCompatTextView txtlangOne;

    AppCompatTextView txtLangTwo;

    AppCompatTextView txtSection;

    AppCompatTextView txtBatch;

    private ModelProfile profile;

    /**
     * Needs a non-null profile and bound views. Division comes from area, district from group,
     * college from location, degree and semester from columns 1 and 2, section and batch from
     * columns 4 and 5.
     */
    private void populateFields() {
        txtDivision.setText(profile.getArea());
        txtDistrict.setText(profile.getGroup());
        txtCollege.setText(profile.getLocation());
        txtDegree.setText(profile.getConfigurationColumn1());
        txtSemester.setText(profile.getConfigurationColumn2());
        txtSection.setText(profile.getConfigurationColumn4());
        txtBatch.setText(profile.getConfigurationColumn5());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_additional_info, container, false);
        ButterKnife.bind(this, rootView);

        // The host must be an ActivityMyProfile, or this cast throws.
        ActivityMyProfile myProfile = (ActivityMyProfile) getActivity();

        // getSettings runs before the profile is read; its return value is not used here.
        myProfile.getSettings();
        profile = myProfile.getProfile();

        populateFields();

        return rootView;
    }
}
