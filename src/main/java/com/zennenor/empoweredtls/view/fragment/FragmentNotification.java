/*
 * Shows the user's notifications in a ListView, with the call order set by the fragment lifecycle.
 * onCreate builds the API client from the alternate plain Retrofit instance and the authorization
 * header. onCreateView inflates and binds the views, and onActivityCreated then starts the single
 * fetch, which needs both the client and the bound progress bar. A response fills the list through
 * NotificationAdapter or shows the no-notification text, and a failure only hides the progress
 * bar.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.NotificationAdapter;
import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentNotification extends Fragment {
    View rootView;
    /**
     * Shown when the fetch starts and hidden on every outcome, including failures and exceptions.
     */
    ProgressBar progressBarNotification;
    AppCompatTextView mNoNotification;
    Toolbar toolbar;
    ListView mListNotifications;
    /**
     * Holds the latest non-empty list from a 200 response.
     */
    List<ModelNotification> notifications;
    APIInterface apiInterface;
    private String authToken;


    public FragmentNotification() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so the fetch can use the progress bar and
        // list; it passes an empty paramType.
        fetchNotifications("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // onCreate runs before onCreateView and onActivityCreated, so the client and header
            // exist before the fetch starts. An exception here is printed and creation goes on.
            apiInterface = ApiClient.getPlainRetrofitAlt().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            // The count read from the arguments is discarded; with no arguments set, getArguments() may be
            // null and the catch swallows the error.
            getArguments().getInt("notificationCount", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchNotifications(String paramType) {
        progressBarNotification.setVisibility(View.VISIBLE);
        // Sends the header, the fixed arguments 1 and 100, and paramType, then waits for the
        // callback asynchronously.
        apiInterface.getNotification(authToken, 1, 100, paramType).enqueue(new Callback<List<ModelNotification>>() {
            // No message is shown on failure; if hiding the progress bar throws, the exception is
            // logged through DebugLog.
            @Override
            public void onFailure(Call<List<ModelNotification>> call, Throwable t) {
                try {
                    progressBarNotification.setVisibility(View.GONE);
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onResponse(Call<List<ModelNotification>> call, Response<List<ModelNotification>> response) {
                try {
                    progressBarNotification.setVisibility(View.GONE);
                    // Example: a 200 with two notifications sets a new adapter and hides the empty
                    // text, while a 200 with zero items or any other status, such as 500, shows
                    // the empty text instead.
                    if (response.code() == 200) {
                        if (response.body().size() > 0) {
                            notifications = response.body();
                            NotificationAdapter adapter = new NotificationAdapter(getActivity(), notifications);
                            mListNotifications.setAdapter(adapter);
                            mNoNotification.setVisibility(View.GONE);
                        } else {
                            mNoNotification.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoNotification.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A 200 with no body throws in size() and lands here; this only hides the
                    // progress bar and leaves the empty text as it was.
                    progressBarNotification.setVisibility(View.GONE);
                }
            }
        });
    }
}
