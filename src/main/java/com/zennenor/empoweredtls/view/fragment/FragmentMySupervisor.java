/*
 * Shows the signed-in user's supervisor, loaded once each time the view is created. onCreateView
 * binds the views, builds an API client and the authorization header from
 * AppSession.loginResponse. It then either starts the request or, when offline, shows a modal
 * dialog whose only button closes the host activity. fetchSupervisor runs the call asynchronously:
 * a 200 with a body fills name, role and photo, and a 204 shows the no-supervisor text. A
 * transport failure, or any exception while updating the views, shows a server error toast and
 * closes the activity.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMySuperVisor;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMySupervisor extends Fragment {
    View rootView;
    ProgressBar progressBar;
    LinearLayout layoutSupervisor;
    AppCompatTextView noSupervisors;

    CircleImageView imageProfileSupervisor;
    AppCompatTextView userNameSupervisor;
    AppCompatTextView userRoleSupervisor;

    APIInterface apiInterface;
    private String authToken;
    /**
     * Holds the latest successful response body; only onResponse assigns it.
     */
    ModelMySuperVisor supervisor;

    public FragmentMySupervisor() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_supervisor, container, false);
        // Binding must come before fetchSupervisor, whose callback writes straight into these view
        // fields.
        ButterKnife.bind(this, rootView);

        apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // AppSession.loginResponse must already be set. The header joins token type and access
        // token with one space, so type "T" and token "X" give "T X".
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        if (NetworkUtils.isConnected(getActivity())) {
            fetchSupervisor();
        } else {
            final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
            alertDialogModel.setSuccess(false);
            alertDialogModel.setInfo(false);
            alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialogModel.setPositiveEnabled(true);
            alertDialogModel.setNegativeEnabled(false);
            alertDialogModel.setNeutralEnabled(false);
            alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDialogModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With both cancel options off, the OK button is the only way out of the dialog, and
            // it also finishes the activity, so the screen cannot stay open offline.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();
        }
        return rootView;
    }

    private void fetchSupervisor() {
        // enqueue returns at once; Retrofit delivers the callback later on the Android main
        // thread, which is why the views are updated directly inside it.
        apiInterface.getMySupervisor(authToken).enqueue(new Callback<ModelMySuperVisor>() {
            @Override
            public void onResponse(Call<ModelMySuperVisor> call, Response<ModelMySuperVisor> response) {
                // Once the screen is left there is nothing to show, tell or close.
                if (getActivity() == null) {
                    return;
                }
                // Hidden for every status code, including codes that neither branch below handles;
                // those leave both layouts as the layout file set them.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        // A 200 with no body returns after hiding the progress bar only, leaving
                        // the supervisor layout and the empty text untouched.
                        if (response.body() == null) {
                            return;
                        }
                        supervisor = response.body();
                        layoutSupervisor.setVisibility(View.VISIBLE);
                        noSupervisors.setVisibility(View.GONE);

                        userNameSupervisor.setText(supervisor.getName());
                        userRoleSupervisor.setText(supervisor.getUserRole());

                        // A null or empty picture path skips Glide, so the image view keeps
                        // whatever image the layout gives it.
                        if (supervisor.getProfilePictureFullPath() != null && supervisor.getProfilePictureFullPath().length() > 0) {
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.mipmap.profile_gray)
                                    .error(R.mipmap.profile_gray);
                            RequestManager requestBuilder = Glide.with(getActivity());
                            // The options are set as defaults on the request manager so the load
                            // below shows profile_gray both while loading and when loading fails.
                            requestBuilder.setDefaultRequestOptions(requestOptions);
                            requestBuilder
                                    .load(supervisor.getProfilePictureFullPath())
                                    .into(imageProfileSupervisor);
                        }
                        imageProfileSupervisor.setVisibility(View.VISIBLE);
                        userRoleSupervisor.setVisibility(View.VISIBLE);
                        userNameSupervisor.setVisibility(View.VISIBLE);
                    } else if (response.code() == 204) {
                        layoutSupervisor.setVisibility(View.GONE);
                        noSupervisors.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the body or filling the views ends the
                    // screen with a server error toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            // Retrofit calls this for network errors and errors while handling the response; the
            // user sees a server error toast and the activity closes.
            @Override
            public void onFailure(Call<ModelMySuperVisor> call, Throwable t) {
                // Once the screen is left there is nothing to tell or close.
                if (getActivity() == null) {
                    return;
                }
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }


}
