/*
 * Lets the user preview and upload a new profile picture for ActivityMyProfile, sharing state with
 * that activity rather than holding its own. The preview starts from the activity's profileBitmap,
 * the camera button starts an image chooser through the activity with request code 101 or asks for
 * storage permission with code 102, and the upload button sends the activity's selectedBitmap.
 * Upload goes through the activity's apiService with the token built in onCreate, and the Retrofit
 * callback either dismisses the dialog on success or clears selectedBitmap and reverts the preview
 * on failure.
 */
package com.zennenor.empoweredtls.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.GsonBuilder;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelPictureUpload;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePictureDialog extends Dialog {
    LinearLayout btnClose;
    String token;
    public LinearLayout mBtnCamera;
    AppCompatButton mBtnUpload;
    public CircleImageView mUserProfileImage;
    public ProgressBar mProgressUpload;
    private ModelProfile profile;
    private ActivityMyProfile profileActivity;

    public ProfilePictureDialog(ActivityMyProfile profileActivity, ModelProfile profile) {
        super(profileActivity);
        this.profileActivity = profileActivity;
        this.profile = profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_picture_dialog);
        ButterKnife.bind(this);
        APIInterface apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // Requires AppSession.loginResponse to be set; uploadPicture sends this
        // type-plus-access-token string with the request.
        token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no picture chosen yet, the buttons stay as they are and a toast asks
                    // the user to select one.
                    if (profileActivity.selectedBitmap != null) {
                        // Swapping the button for the progress bar keeps a second upload from
                        // starting while one is in flight; both callbacks swap them back.
                        mProgressUpload.setVisibility(View.VISIBLE);
                        mBtnUpload.setVisibility(View.GONE);
                        ModelPictureUpload picture = new ModelPictureUpload();
                        String base64 = AppUtils.bitmapToBase64(profileActivity.selectedBitmap);
                        // The server receives a data URI: this fixed header followed by the
                        // encoded bitmap.
                        String base64Encoded = "data:image/png;base64," + base64;
                        picture.setBase64String(base64Encoded);
                        // customerName carries AppSession.authToken, and userId comes from the
                        // profile passed to the constructor.
                        picture.setCustomerName(AppSession.authToken);
                        picture.setUserId(profile.getUserId());
                        uploadPicture(picture);

                    } else {
                        mProgressUpload.setVisibility(View.GONE);
                        mBtnUpload.setVisibility(View.VISIBLE);
                        Toast.makeText(profileActivity, profileActivity.getResources().getString(R.string.selectProfilePic), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }
        });
        // Without a stored profile bitmap the image view keeps whatever the layout gives it.
        if (profileActivity.profileBitmap != null) {
            mUserProfileImage.setImageBitmap(profileActivity.profileBitmap);
        }
        mBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lacksStoragePermission()) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chosen image comes back to ActivityMyProfile under request code 101, not
                    // to this dialog.
                    profileActivity.startActivityForResult(Intent.createChooser(intent, profileActivity.getResources().getString(R.string.selectProfile)), 101);

                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(profileActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);

                }
            }
        });
    }

    private boolean lacksStoragePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(profileActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    private void uploadPicture(ModelPictureUpload picture) {
        GsonBuilder g = new GsonBuilder();
        g.serializeNulls();
        g.create();
        // Uses the activity's apiService; enqueue returns at once and Retrofit delivers the
        // callbacks on the Android main thread, so the views can be touched directly.
        Call<ResponseBody> call = profileActivity.apiService.uploadProfilePicture(token, picture);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    mProgressUpload.setVisibility(View.GONE);
                    mBtnUpload.setVisibility(View.VISIBLE);
                    // Success needs a non-null body and a raw status of exactly 200, so for
                    // example a 201 reply takes the failure branch.
                    if (response.body() != null && response.raw().code() == 200) {
                        // The toasts use the activity as context, so they still appear after the
                        // dialog is dismissed.
                        dismiss();
                        Toast.makeText(profileActivity, profileActivity.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT).show();

                        Toast.makeText(profileActivity, profileActivity.getResources().getString(R.string.upload_profile_login), Toast.LENGTH_LONG).show();

                    } else {
                        // Failure discards the chosen bitmap and shows the old profile picture
                        // again, so the user must pick anew before retrying.
                        profileActivity.selectedBitmap = null;
                        mUserProfileImage.setImageBitmap(profileActivity.profileBitmap);
                        Toast.makeText(profileActivity, profileActivity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // Any exception while handling the reply leads to the same reset as a failed
                    // upload.
                    ex.printStackTrace();
                    mProgressUpload.setVisibility(View.GONE);
                    mBtnUpload.setVisibility(View.VISIBLE);
                    profileActivity.selectedBitmap = null;
                    mUserProfileImage.setImageBitmap(profileActivity.profileBitmap);
                    Toast.makeText(profileActivity, profileActivity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    // Network or conversion failures restore the button and the previous picture
                    // the same way as a rejected reply.
                    mProgressUpload.setVisibility(View.GONE);
                    mBtnUpload.setVisibility(View.VISIBLE);
                    profileActivity.selectedBitmap = null;
                    mUserProfileImage.setImageBitmap(profileActivity.profileBitmap);
                    Toast.makeText(profileActivity, profileActivity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
