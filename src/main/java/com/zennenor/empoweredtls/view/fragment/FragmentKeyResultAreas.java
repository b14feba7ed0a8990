/*
 * Shows a vertical list of key result areas fetched with the session's access token. onCreateView
 * binds the views, builds the API service and the auth header, and starts an asynchronous request
 * when online; when offline it shows only the no-internet text. The callback then fills the list
 * or shows an empty message. Each state sets the same four views so that exactly one is visible. A
 * tap on a row with a long description opens it in a dialog.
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

import com.zennenor.empoweredtls.adapter.KeyResultAreasAdapter;
import com.zennenor.empoweredtls.model.ModelKeyResultArea;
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

public class FragmentKeyResultAreas extends Fragment {

    View rootView;

    /**
     * This field and the next three are assigned by a ButterKnife view binding during
     * ButterKnife.bind, so they must not be used before it runs.
     */
    RecyclerView mRecyclerKeyResult;

    ProgressBar mProgressBar;

    AppCompatTextView mNoKeyResult;

    AppCompatTextView mNoInternet;


    private APIInterface apiService;
    private String authToken;

    public FragmentKeyResultAreas() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_key_result, container, false);

        ButterKnife.bind(this, rootView);

        apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // Requires AppSession.loginResponse to be set. The header is the token type, a space, then
        // the access token. The following cast requires the host to be ActivityMyProfile.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(R.string.keyResultArea));

        // Offline, nothing is requested, and only the no-internet text remains visible.
        if (NetworkUtils.isConnected(getActivity())) {
            fetchKeyResultAreas();
        } else {
            mRecyclerKeyResult.setVisibility(View.GONE);
            mNoKeyResult.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void fetchKeyResultAreas() {
        // Retrofit sends the request in the background and calls back on the main thread.
        Call<List<ModelKeyResultArea>> call = apiService.getKeyResultAreas(authToken);
        call.enqueue(new Callback<List<ModelKeyResultArea>>() {
            @Override
            public void onFailure(Call<List<ModelKeyResultArea>> call, Throwable t) {
                try {
                    // A failed request is shown the same way as an empty result.
                    showNoKeyResultMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<List<ModelKeyResultArea>> call, Response<List<ModelKeyResultArea>> response) {
                try {
                    // A null body (any non-2xx status) and an empty list both lead to the empty
                    // message. So does an exception thrown while displaying the list.
                    if (response.body() != null && response.body().size() > 0) {
                        displayKeyResultAreas(response.body());
                    } else {
                        showNoKeyResultMessage();
                    }
                } catch (Exception e) {
                    showNoKeyResultMessage();
                }
            }
        });
    }

    private void displayKeyResultAreas(List<ModelKeyResultArea> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerKeyResult.setLayoutManager(layoutManager);
        // Stored in a field so the adapter stays reachable after this method returns.
        keyResultAdapter = new KeyResultAreasAdapter(getActivity(), list);
        mRecyclerKeyResult.setAdapter(keyResultAdapter);

        keyResultAdapter.setOnKeyResultAreaClickListener(new KeyResultAreasAdapter.OnKeyResultAreaClickListener() {
            @Override
            public void onKeyResultAreaClicked(final ModelKeyResultArea modelKeyResultArea, final int position) {
                // A description of 250 or more characters opens a cancellable dialog with the full
                // text; shorter or absent ones do nothing on tap.
                if (modelKeyResultArea.getAdditionalDescription() != null
                        && modelKeyResultArea.getAdditionalDescription().length() >= 250) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(modelKeyResultArea.getAdditionalDescription());
                    builder.setCancelable(true);
                    builder.show();
                }
            }
        });

        // Leaves the list as the only visible state view, with the progress bar hidden.
        mRecyclerKeyResult.setVisibility(View.VISIBLE);
        mNoKeyResult.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    KeyResultAreasAdapter keyResultAdapter;

    /**
     * Mirrors the end of displayKeyResultAreas, but with only the empty message visible.
     */
    private void showNoKeyResultMessage() {

        mRecyclerKeyResult.setVisibility(View.GONE);
        mNoKeyResult.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

}
