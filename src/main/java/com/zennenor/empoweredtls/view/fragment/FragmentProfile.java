/*
 * Shows the signed-in user's profile under two tabs, fills it from the server and lets the user
 * save an edited email and mobile number. onCreateView binds the views, asks the host
 * ActivityMyProfile for its settings, starts loadUserDetails and wires the tab and Save buttons.
 * loadUserDetails creates the API client and authorization header that loadRewardPoints and
 * updateProfile reuse, so it must run before them. When it gets a non-null profile it fills the
 * fields and then calls loadRewardPoints. Save validates the phone and email before updateProfile
 * sends them with the loaded profile's URN number.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelUserProfileInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.karnatak.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfile extends Fragment {

    ScrollView layoutBasic;
    AppCompatTextView showBasicInfo;
    AppCompatTextView showAdditionalInfo;

    View rootView;
    /**
     * Null until loadUserDetails runs; the reward-points and update requests both depend on it.
     */
    public APIInterface apiInterface;
    private String authHeader;
    /**
     * Set from the first non-null profile response; updateProfile reads its URN number from here.
     */
    private ModelProfile profile;

    AppCompatTextView lastLoginText;

    AppCompatTextView mEmployeeCode;

    AppCompatTextView mUserRole;

    AppCompatEditText mEmailId;

    AppCompatEditText mMobileNumber;

    AppCompatButton btnSave;

    AppCompatTextView rewardPointsText;

    public FragmentProfile() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Called only after a profile arrives, reusing the apiInterface and authHeader set by
     * loadUserDetails.
     */
    private void loadRewardPoints(){

        try{

            Call<Integer> call = apiInterface.getRewardPointUser(authHeader);

            call.enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    try{
                        // Needs status 200 and a body; a body of 150 shows "150", while any other
                        // code, even another 2xx, shows the server error toast.
                        if(response.body()!=null && response.code() == 200){
                            String rewardPoints = String.valueOf(response.body());
                            rewardPointsText.setText(rewardPoints);
                        }else{
                            Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        // getString throws if the fragment has detached by the time the response
                        // arrives; this catch logs it instead of letting the callback crash.
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });

        }catch(Exception e){
            DebugLog.logException(e);
        }
    }

    /**
     * Reads the edit fields at call time, so it sends exactly what passed validation in the Save
     * listener.
     */
    private void updateProfile(){

        try {
            ModelUserProfileInfo modelProfileInfo = new ModelUserProfileInfo();

            modelProfileInfo.setEmailId(mEmailId.getText().toString());
            modelProfileInfo.setMobileNumber(mMobileNumber.getText().toString());
            // If the profile has not loaded yet, profile is null and this throws; the outer catch
            // logs it and nothing is sent.
            modelProfileInfo.setUrN_Number(profile.getUrnNumber());
            Call<ModelUserProfileInfo> call = apiInterface.updateUserProfileInfo(authHeader, modelProfileInfo);

            Gson g = new GsonBuilder().create();
            // Logs the request body as JSON through DebugLog before the call is enqueued.
            DebugLog.debug("Profile", "Update Info Req--> "+g.toJson(modelProfileInfo));

            call.enqueue(new Callback<ModelUserProfileInfo>() {
                @Override
                public void onResponse(Call<ModelUserProfileInfo> call, Response<ModelUserProfileInfo> response) {
                    try{

                        // Success needs both status 200 and a non-null body, the same rule as the
                        // reward-points call.
                        if(response.body()!=null && response.code() == 200){

                                Toast.makeText(getActivity(), "Information updated successfully.", Toast.LENGTH_SHORT).show();

                        }else{
                            Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelUserProfileInfo> call, Throwable t) {
                    Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            DebugLog.logException(e);
        }
    }

    public void loadUserDetails() {

        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Please Wait....");
        dialog.setCancelable(false);

        // Replaces apiInterface on every call, using the Gson-configured Retrofit instance.
        apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);

        try{
            // If the session has no login response, the exception is printed and authHeader keeps
            // its earlier value, which is null on first use.
            authHeader = AppSession.loginResponse.getToken_type()+" "+AppSession.loginResponse.getAccess_token();
        }catch (Exception e){
            e.printStackTrace();
        }

        Call<ModelProfile> profileCall= apiInterface.getUserDetails(authHeader);

        profileCall.enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                try{

                    // A null body leaves the fields as inflated and skips the reward-points
                    // request.
                    if(response.body() != null){
                        dialog.dismiss();
                        profile = response.body();

                        mUserRole.setText(String.valueOf(profile.getRoleName()));
                        // Mobile number, user id and email pass through EncryptionUtil.decrypt
                        // before display; String.valueOf turns a null value into the text "null"
                        // before it is decrypted.
                        mMobileNumber.setText(EncryptionUtil.decrypt(String.valueOf(profile.getMobileNumber())));
                        mEmployeeCode.setText(EncryptionUtil.decrypt(String.valueOf(profile.getUserId())));
                        mEmailId.setText(EncryptionUtil.decrypt(String.valueOf(profile.getEmailId())));
                        // The last-login time comes from AppSession.userDetails, not from this
                        // response.
                        lastLoginText.setText(AppSession.userDetails.getLastLoggedInTime());

                        // Chained here so it runs only after apiInterface and authHeader are set
                        // and a profile has been received.
                        loadRewardPoints();
                    }
                }catch(Exception e){
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this,rootView);

        ((ActivityMyProfile)getActivity()).getSettings();

        // Only enqueues the request, so the listeners below are wired before any response arrives.
        loadUserDetails();

        showBasicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBasicInfo.setTextColor(ContextCompat.getColor(getActivity(),R.color.tabSelectedTextColorMyProfile));
                showAdditionalInfo.setTextColor(Color.WHITE);
                layoutBasic.setVisibility(View.VISIBLE);
            }
        });

        showAdditionalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBasicInfo.setTextColor(Color.WHITE);
                showAdditionalInfo.setTextColor(ContextCompat.getColor(getActivity(),R.color.tabSelectedTextColorMyProfile));
                layoutBasic.setVisibility(View.GONE);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try{

                    // Checks stop at the first failure and the phone is checked first. An empty
                    // email is accepted without calling isValidEmail, but a non-empty one must
                    // pass it, and only when both checks pass does updateProfile run.
                    if(!AppUtils.isValidPhone(mMobileNumber.getText().toString())){
                        Toast.makeText(getActivity(), "Enter valid Mobile number", Toast.LENGTH_SHORT).show();
                    } else if(!(mEmailId.getText().toString().equalsIgnoreCase("") || (AppUtils.isValidEmail(mEmailId.getText().toString())))){
                        Toast.makeText(getActivity(), "Enter valid Email Id", Toast.LENGTH_SHORT).show();
                    } else {
                        updateProfile();
                    }

                }catch(Exception e){
                    DebugLog.logException(e);
                }

            }
        });

        // Fires the basic-info listener so the screen opens with that tab highlighted and
        // layoutBasic visible.
        showBasicInfo.performClick();
        return rootView;
    }
}
