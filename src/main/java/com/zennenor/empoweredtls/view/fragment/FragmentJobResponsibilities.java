/*
 * Shows a vertical list of job responsibilities fetched with the session's access token.
 * onCreateView binds the views, builds the API service and the auth header, and starts an
 * asynchronous request when online; when offline it shows only the no-internet text. The callback
 * then shows either the list or an empty message. All three states set the same four views, so
 * exactly one of them is visible. Tapping a row can open a dialog with its long description.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.JobResponsibilitiesAdapter;
import com.zennenor.empoweredtls.model.ModelJobResponsibilities;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentJobResponsibilities extends Fragment {

    View rootView;

    /**
     * This field and the next three are assigned by FragmentJobResponsibilities_ViewBinding when
     * ButterKnife.bind runs.
     */
    RecyclerView mRecyclerJobResponsibility;

    ProgressBar mProgressBar;

    AppCompatTextView mNoJobResponsibility;

    AppCompatTextView mNoInternet;


    private APIInterface apiService;
    private String authToken;

    public FragmentJobResponsibilities() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_job_responsibilities, container, false);

        ButterKnife.bind(this, rootView);

        apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // Requires AppSession.loginResponse to be set. The value is the token type and the access
        // token joined by a single space. The following cast requires the host to be
        // ActivityMyProfile.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(R.string.jobResponsibilities));

        // No request is made offline. Only the no-internet text stays visible.
        if (NetworkUtils.isConnected(getActivity())) {
            fetchResponsibilities();
        } else {
            mRecyclerJobResponsibility.setVisibility(View.GONE);
            mNoJobResponsibility.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void fetchResponsibilities() {
        // The request runs asynchronously, and its callbacks arrive on the main thread, where the
        // views can be updated.
        Call<List<ModelJobResponsibilities>> call = apiService.getJobResponsibilities(authToken);
        call.enqueue(new Callback<List<ModelJobResponsibilities>>() {
            @Override
            public void onFailure(Call<List<ModelJobResponsibilities>> call, Throwable t) {
                try {
                    // A failed request shows the same empty message as an empty result.
                    showNoResponsibilityMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<List<ModelJobResponsibilities>> call, Response<List<ModelJobResponsibilities>> response) {
                try {
                    // A null body, which Retrofit returns for a non-2xx status, and an empty list
                    // both show the empty message. So does any exception while building the list.
                    if (response.body() != null && response.body().size() > 0) {
                        displayResponsibilities(response.body());
                    } else {
                        showNoResponsibilityMessage();
                    }
                } catch (Exception e) {
                    showNoResponsibilityMessage();
                }
            }
        });
    }

    private void displayResponsibilities(List<ModelJobResponsibilities> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerJobResponsibility.setLayoutManager(layoutManager);
        // Kept in a field so the adapter outlives this method.
        responsibilitiesAdapter = new JobResponsibilitiesAdapter(getActivity(), list);
        mRecyclerJobResponsibility.setAdapter(responsibilitiesAdapter);

        responsibilitiesAdapter.setOnResponsibilityClickListener(new JobResponsibilitiesAdapter.OnResponsibilityClickListener() {
            @Override
            public void onResponsibilityClicked(final ModelJobResponsibilities responsibilities, final int position) {
                // Only descriptions of 250 characters or more open the full-text dialog,
                // presumably because shorter ones already fit in the row. A null description
                // opens nothing.
                if (responsibilities.getAdditionalDescription() != null && responsibilities.getAdditionalDescription().length() >= 250) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(responsibilities.getAdditionalDescription());
                    builder.setCancelable(true);
                    builder.show();
                }
            }
        });

        // The list becomes the only visible state view, and the progress bar is hidden.
        mRecyclerJobResponsibility.setVisibility(View.VISIBLE);
        mNoJobResponsibility.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    JobResponsibilitiesAdapter responsibilitiesAdapter;

    /**
     * Same four views as displayResponsibilities, with only the empty message visible.
     */
    private void showNoResponsibilityMessage() {

        mRecyclerJobResponsibility.setVisibility(View.GONE);
        mNoJobResponsibility.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

}
