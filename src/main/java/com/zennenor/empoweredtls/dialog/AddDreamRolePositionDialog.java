/*
 * Lets the user search job roles on the server and add one as a dream role. Typing in the search
 * box enqueues a lookup, and its response replaces roleTypes and roleTitles and rebuilds the list
 * adapter. Tapping a result maps the title back to its role id, posts it through submitJobRole and
 * closes the dialog. onCreate binds the views and also builds the API service and the
 * authorization header that both network calls use, so neither call works before onCreate has run.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.AddJobRole;
import com.zennenor.empoweredtls.model.JobRoleId;
import com.zennenor.empoweredtls.model.ModelJobRoleType;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.ActivityCompetencyManagement;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDreamRolePositionDialog extends Dialog {

    /**
     * Told after the add request gets any response, whatever its status code.
     */
    private OnRoleAddedListener listener;

    public interface OnRoleAddedListener {
        void onRoleAdded();
    }


    ListView adddreamlist;
    private List<ModelJobRoleType> roleTypes;
    private List<String> roleTitles;
    AppCompatImageView appCompatImageView;

    LinearLayout layoutCloseDialog;
    AppCompatEditText editText;

    private List<JobRoleId> selectedRoleIds = new ArrayList<>();
    private ArrayAdapter<String> roleAdapter;
    private ActivityCompetencyManagement competencyActivity;
    private APIInterface apiService;
    private JobRoleId selectedJobRole;
    private String authToken;
    private AddJobRole addJobRoleRequest;

    /**
     * The context must be an ActivityCompetencyManagement or the cast throws; that activity is
     * used to show toasts.
     */
    public AddDreamRolePositionDialog(Context context, List<ModelUserJobRoles> modelUserJobRoles, OnRoleAddedListener listener) {
        super(context);
        competencyActivity = (ActivityCompetencyManagement) context;
        this.listener = listener;
    }

    // Submit the selected job role to the server
    private void submitJobRole(AddJobRole request) {
        // A response only triggers the listener; its body and code are not inspected. Exceptions
        // from the listener are logged instead of thrown.
        Call<AddJobRole> call = apiService.addJobRole(authToken, request);
        call.enqueue(new Callback<AddJobRole>() {
            @Override
            public void onResponse(Call<AddJobRole> call, Response<AddJobRole> response) {
                try {
                    if (listener != null) {
                        listener.onRoleAdded();
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<AddJobRole> call, Throwable t) {
                try {
                    Toast.makeText(competencyActivity, R.string.server_error, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Fetch job roles from server based on query
    private void fetchJobRoles(String query) {
        try {
            // If the session setup in onCreate failed, apiService is null and the resulting
            // exception is swallowed by the outer catch, leaving the list as it was.
            Call<List<ModelJobRoleType>> call = apiService.getJobRole(authToken, query);
            call.enqueue(new Callback<List<ModelJobRoleType>>() {
                @Override
                public void onResponse(Call<List<ModelJobRoleType>> call, Response<List<ModelJobRoleType>> response) {
                    try {
                        // Only a 200 with a body replaces the lists; any other code, or a failure,
                        // keeps the previous results on screen.
                        if (response.code() == 200 && response.body() != null) {
                            roleTypes = response.body();

                            roleTitles = new ArrayList<>();
                            // Titles are kept in the same order as roleTypes, so a title's index
                            // also indexes its role.
                            for (ModelJobRoleType jobRole : roleTypes) {
                                roleTitles.add(jobRole.getTitle());
                            }

                            roleAdapter = new ArrayAdapter<>(
                                    getContext(),
                                    android.R.layout.simple_list_item_1,
                                    roleTitles
                            );
                            adddreamlist.setAdapter(roleAdapter);
                        }
                    } catch (Exception e) {
                        DebugLog.logVerbose("TAG", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelJobRoleType>> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_dream_role_dialog);
        ButterKnife.bind(this);
        // Created once and reused for each selection, so the request's id list is replaced rather
        // than added to.
        selectedJobRole = new JobRoleId();
        addJobRoleRequest = new AddJobRole();

        appCompatImageView.setOnClickListener(view -> dismiss());

        roleTitles = new ArrayList<>();

        // Handle role selection from list
        adddreamlist.setOnItemClickListener((adapterView, view, position, id) -> {
            // The tapped title is looked up in roleTitles, whose order matches roleTypes, so a
            // filtered position still selects the right role.
            int index = roleTitles.indexOf(adapterView.getItemAtPosition(position));
            selectedJobRole.setJobRoleId(roleTypes.get(index).getId());
            selectedRoleIds.add(selectedJobRole);

            int jobRoleId = roleTypes.get(index).getId();
            // The request carries a single-element id list holding just the tapped role.
            ArrayList<Integer> roleIdList = new ArrayList<>();
            roleIdList.add(jobRoleId);
            addJobRoleRequest.setJobRoleId(roleIdList);

            submitJobRole(addJobRoleRequest);
            dismiss();
        });

        // Load API service and auth token
        try {
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            // The header value is the token type and the access token joined by a space. If there
            // is no login response, the exception is logged and both fields stay null.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Search job role on user input
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup only enqueues, so the check below sees the titles from the previous
                // completed response, not from this query.
                fetchJobRoles(String.valueOf(s));

                // An empty list shows a toast. Otherwise the adapter is rebuilt on those titles
                // and filtered locally with the same text, so the list narrows before the new
                // results arrive.
                if (roleTitles.isEmpty()) {
                    Toast.makeText(competencyActivity, "No item Found", Toast.LENGTH_SHORT).show();
                } else {
                    roleAdapter = new ArrayAdapter<>(
                            getContext(),
                            android.R.layout.simple_list_item_1,
                            roleTitles
                    );
                    adddreamlist.setAdapter(roleAdapter);
                    roleAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both the close icon and this layout only dismiss, without sending anything.
        layoutCloseDialog.setOnClickListener(view -> dismiss());
    }
}
