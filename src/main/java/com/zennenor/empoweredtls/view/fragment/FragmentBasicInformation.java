/*
 * Shows a team user's profile details. onCreateView inflates the layout, binds its views, takes
 * the profile from the hosting TeamUserActivity and passes it to populateProfile. For email and
 * mobile number, a non-empty value is decrypted into its text view on a white card, and an empty
 * or null value turns the card gray. The user name and the "UserRole" argument are then written,
 * and the spinner is hidden.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.karnatak.R;

public class FragmentBasicInformation extends Fragment {

    CardView mCardUserID;
    CardView mCardEmail;
    CardView mCardNumber;
    CardView mCardUserName;

    AppCompatTextView mUserID;
    AppCompatTextView mMobileNumber;
    AppCompatTextView mUserEmail;
    AppCompatTextView mUserName;
    ProgressBar mProgressBar;

    private ModelProfile profile;
    private String userRole = "";
    View rootView;

    /**
     * Must run after ButterKnife.bind has filled the view fields and after profile has been set.
     */
    private void populateProfile() {
        try {
            // If there are no arguments, this throws before the assignment, and userRole keeps "".
            userRole = getArguments().getString("UserRole");
            if (profile.getEmailId() != null) {
                if (profile.getEmailId().length() != 0) {
                    mCardEmail.setCardBackgroundColor(Color.WHITE);
                    // If decrypt throws, the rest of the try block is skipped, so the mobile card
                    // is left unstyled. The name, role and spinner below are still set, because
                    // they are outside the try.
                    mUserEmail.setText(EncryptionUtil.decrypt(profile.getEmailId()));
                } else {
                    mCardEmail.setCardBackgroundColor(Color.GRAY);
                }
            } else {
                mCardEmail.setCardBackgroundColor(Color.GRAY);
            }
            if (profile.getMobileNumber() != null) {
                if (profile.getMobileNumber().length() != 0) {
                    mCardNumber.setCardBackgroundColor(Color.WHITE);
                    mMobileNumber.setText(EncryptionUtil.decrypt(profile.getMobileNumber()));
                } else {
                    // For null or empty values the text view keeps its layout text, and only the
                    // card colour changes.
                    mCardNumber.setCardBackgroundColor(Color.GRAY);
                }
            } else {
                mCardNumber.setCardBackgroundColor(Color.GRAY);
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        // This runs outside the try, so profile must not be null here.
        mUserName.setText(profile.getUserName());
        // The role text goes into the mUserID view.
        mUserID.setText(userRole);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_basic_info, container, false);
        ButterKnife.bind(this, rootView);

        // The cast requires the host to be a TeamUserActivity. Any other host throws a
        // ClassCastException here.
        profile = ((TeamUserActivity) getActivity()).profile;
        populateProfile();
        return rootView;
    }
}
