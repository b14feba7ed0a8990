/*
 * Shows the basic profile of the host ActivityMyProfile: role and employee code as plain text,
 * mobile number and email after EncryptionUtil.decrypt, and a language spinner whose only entry is
 * English.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyBasicInfo extends Fragment {

    View rootView;

    AppCompatEditText mMobileNumber;

    AppCompatTextView mEmployeeCode;

    AppCompatTextView mEmailId;

    AppCompatTextView mUserRole;

    AppCompatSpinner mSpinnerLanguage;

    private ModelProfile profile;

    private void populateFields() {
        try {

            // String.valueOf turns each value into text; a null object becomes the text "null".
            mUserRole.setText(String.valueOf(profile.getUserRole()));
            // One try covers all four fields, so if decrypting the mobile number throws, the
            // employee code and email stay unset while the role is already shown.
            mMobileNumber.setText(EncryptionUtil.decrypt(String.valueOf(profile.getMobileNumber())));
            mEmployeeCode.setText(String.valueOf(profile.getUserId()));
            mEmailId.setText(EncryptionUtil.decrypt(String.valueOf(profile.getEmailId())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the spinner is filled even when decryption fails.
        List<String> languages = new ArrayList<>();
        languages.add("English");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line,
                languages);
        mSpinnerLanguage.setAdapter(arrayAdapter);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_basic_info, container, false);
        ButterKnife.bind(this, rootView);

        // The host must be an ActivityMyProfile, or this cast throws; populateFields also needs
        // the returned profile to be non-null.
        ActivityMyProfile myProfile = (ActivityMyProfile) getActivity();

        profile = myProfile.getProfile();

        populateFields();

        return rootView;
    }
}
