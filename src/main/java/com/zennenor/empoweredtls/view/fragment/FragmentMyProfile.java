/*
 * Shows the profile menu, a set of cards that each swap a different profile sub-screen into the
 * host activity's profileFragment container, plus a QR icon that opens a full-screen QRCodeDialog.
 * onCreateView binds the views through ButterKnife and sets card visibility from session state. It
 * also reads the profile from the hosting ActivityMyProfile and sets the action bar title, so the
 * fragment only works inside that activity once AppSession is filled. onClick maps the tapped
 * card's id to a tag and a new fragment, then commits one back-stack transaction so Back returns
 * to this menu.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.QRCodeDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.karnatak.R;

/**
 * The fragment is the click listener for every card, so a single switch in onClick handles all
 * six.
 */
public class FragmentMyProfile extends Fragment implements View.OnClickListener {
    View rootView;
    CardView cardAccountInformation;
    CardView cardChangePassword;
    CardView cardJobResponsibilities;
    CardView cardJobGuide;
    CardView cardKeyResultArea;
    CardView cardrewardpoints;

    RelativeLayout mQRCodeIcon;

    /**
     * Taken from the host activity each time the view is created; the QR dialog reads this
     * reference when it opens.
     */
    private ModelProfile modelProfile;


    public FragmentMyProfile() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_new, container, false);
        // Must run before any field use below because it fills every card and icon field, and a
        // view absent from the layout throws during binding.
        ButterKnife.bind(this, rootView);
        // AppSession.authToken must be non-null here. When it equals "ssfb" ignoring case, the key
        // result card is hidden with INVISIBLE, so it keeps its space in the layout, and it still
        // gets a click listener below.
        if (AppSession.authToken.equalsIgnoreCase("ssfb")) {
            cardKeyResultArea.setVisibility(View.INVISIBLE);
        }
        try {
            EncryptionUtil.decrypt(AppSession.userDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reward card is removed from the layout on every creation, yet its listener is still
        // attached below.
        cardrewardpoints.setVisibility(View.GONE);
        cardAccountInformation.setOnClickListener(this);
        cardChangePassword.setOnClickListener(this);
        cardJobResponsibilities.setOnClickListener(this);
        cardJobGuide.setOnClickListener(this);
        cardKeyResultArea.setOnClickListener(this);
        cardrewardpoints.setOnClickListener(this);

        // The cast requires the host to be ActivityMyProfile; any other host throws
        // ClassCastException here.
        modelProfile = ((ActivityMyProfile) getActivity()).getProfile();
        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(R.string.profile));


        mQRCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is sized to the whole window over a transparent background, so only
                // the dialog layout's own content is drawn.
                final Dialog dialog = new QRCodeDialog(getActivity(), modelProfile);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // The transaction comes from the activity's fragment manager rather than a child manager,
        // so the chosen screen replaces this menu in the activity's container.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        String tag;
        Fragment fragment;
        switch (view.getId()) {
            case R.id.cardAccountInformation:
                tag = "PROFILE_ACCOUNT_INFO";
                fragment = new FragmentProfile();
                break;
            case R.id.cardChangePassword:
                tag = "PROFILE_CHANGE_PASS";
                fragment = new FragmentChangePassword();
                break;
            case R.id.cardJobResponsibilities:
                tag = "PROFILE_JOB_RESPONSIBILITIES";
                fragment = new FragmentJobResponsibilities();
                break;
            case R.id.cardJobGuide:
                tag = "PROFILE_JOB_AID";
                fragment = new FragmentJobAid();
                break;
            case R.id.cardKeyResultArea:
                tag = "PROFILE_KEY_RESULT";
                fragment = new FragmentKeyResultAreas();
                break;
            // Matches R.id.rewardpoints, the id the binding class uses for cardrewardpoints.
            case R.id.rewardpoints:
                tag = "REWARD_POINTS";
                fragment = new FragmentRewardPoints();
                break;
            // Any other id rebuilds a fresh profile menu under the tag "PROFILE".
            default:
                tag = "PROFILE";
                fragment = new FragmentMyProfile();
                break;
        }
        // Example: tapping cardJobGuide records "PROFILE_JOB_AID" on the back stack and puts a
        // FragmentJobAid in the container; Back pops it and this menu returns.
        transaction.addToBackStack(tag);
        transaction.replace(R.id.profileFragment, fragment);
        transaction.setCustomAnimations(R.anim.tran_right_in, R.anim.tran_right_out);
        transaction.commit();

    }
}
