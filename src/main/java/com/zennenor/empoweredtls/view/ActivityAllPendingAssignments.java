/*
 * Screen listing pending assignments, either across all subjects or for one subject passed in by
 * the caller. onCreate binds views, builds the Retrofit service and the "<token type> <access
 * token>" string, then reads the intent. When "isItemDetails" is true it loads assignments for the
 * subject in the "pendingAssignmentItem" extra, otherwise the general pending list. Both loaders
 * post a ModelRequestPendingAssignBySubject and handle the reply the same way, filling a vertical
 * RecyclerView whose rows open ActivityPendingAssignmentDetails. Setup errors are logged and the
 * flow continues, so a loader may run with a null service and end in its own catch.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.PendingAssignAdapter;
import com.zennenor.empoweredtls.model.ModelPendingAssignDetails;
import com.zennenor.empoweredtls.model.ModelPendingAssignments;
import com.zennenor.empoweredtls.model.ModelRequestPendingAssignBySubject;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAllPendingAssignments extends AppCompatActivity {

    /**
     * These view fields are assigned by ActivityAllPendingAssignments_ViewBinding during
     * ButterKnife.bind in onCreate.
     */
    RecyclerView recyclerPendingAssign;

    Toolbar toolbar;

    AppCompatTextView textNoPendingAssign;

    ProgressBar progressPendingAssign;

    List<ModelPendingAssignDetails> pendingAssignDetailsList;
    PendingAssignAdapter pendingAssignAdapter;
    APIInterface apiService;
    private String authToken = "";
    /**
     * Defaults to false when the intent lacks the extra, which selects the general pending list.
     */
    private boolean isItemDetails;
    /**
     * Subject item supplied by the caller; used only on the per-subject path.
     */
    ModelPendingAssignments pendingAssignment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pending_assignments);
        ButterKnife.bind(this);
        if(SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            // If loginResponse is null the exception is logged and authToken stays empty.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        Intent intent = getIntent();
        if(intent!=null){
            // A missing extra gives null here, which loadSubjectAssignments then hits at
            // getSubjectId and logs.
            pendingAssignment = (ModelPendingAssignments) intent.getSerializableExtra("pendingAssignmentItem");
            isItemDetails = intent.getBooleanExtra("isItemDetails",false);
        }

        // Exactly one loader runs per creation, chosen by the intent.
        if(isItemDetails) {
            loadSubjectAssignments(pendingAssignment);
        }
        else{
            //load pendingAssignment
            loadPendingAssignments();
        }

    }

    /**
     * Unlike loadPendingAssignments, this path never makes progressPendingAssign visible; it only
     * hides it when the reply arrives.
     */
    private void loadSubjectAssignments(ModelPendingAssignments pendingAssignItem) {
        try{

            // Unused filters are filled with the literal string "null" rather than left unset; the
            // request asks for page 1 with 50 items for the chosen subject.
            ModelRequestPendingAssignBySubject subjectPendingAssignment  = new ModelRequestPendingAssignBySubject();
            subjectPendingAssignment.setSubjectId(pendingAssignItem.getSubjectId());
            subjectPendingAssignment.setPage(1);
            subjectPendingAssignment.setPageSize(50);
            subjectPendingAssignment.setApprove("null");
            subjectPendingAssignment.setFromDate("null");
            subjectPendingAssignment.setToDate("null");
            subjectPendingAssignment.setColumnName("null");
            subjectPendingAssignment.setColumnValue("null");
            apiService.getSubjectWisePendingAssignment(authToken, subjectPendingAssignment).enqueue(new Callback<List<ModelPendingAssignDetails>>() {
                @Override
                public void onResponse(Call<List<ModelPendingAssignDetails>> call, Response<List<ModelPendingAssignDetails>> response) {
                    try{
                        // Hidden first so the spinner goes away even if the checks below throw.
                        progressPendingAssign.setVisibility(View.GONE);
                        // With code 200 and a null body, size() throws and the catch hides the
                        // spinner and logs.
                        if(response.code() == 200 && response.body().size()>0){
                            pendingAssignDetailsList = response.body();
                            pendingAssignAdapter = new PendingAssignAdapter(ActivityAllPendingAssignments.this, pendingAssignDetailsList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityAllPendingAssignments.this);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            textNoPendingAssign.setVisibility(View.GONE);
                            recyclerPendingAssign.setVisibility(View.VISIBLE);
                            recyclerPendingAssign.setLayoutManager(linearLayoutManager);
                            recyclerPendingAssign.setItemAnimator(new DefaultItemAnimator());
                            recyclerPendingAssign.setAdapter(pendingAssignAdapter);

                            // The tapped row's ModelPendingAssignDetails travels to the details
                            // screen as the "pendingAssignDetails" extra.
                            pendingAssignAdapter.setOnItemClickListener((assignDetails, pos) -> {
                                Intent intent = new Intent(ActivityAllPendingAssignments.this, ActivityPendingAssignmentDetails.class);
                                intent.putExtra("pendingAssignDetails",assignDetails);
                                startActivity(intent);
                            });


                        }
                        else if(response.body() != null && response.body().size()==0){
                            recyclerPendingAssign.setVisibility(View.GONE);
                            textNoPendingAssign.setVisibility(View.VISIBLE);
                        }
                        else{
                            recyclerPendingAssign.setVisibility(View.GONE);
                            textNoPendingAssign.setVisibility(View.VISIBLE);
                            textNoPendingAssign.setText("Something went wrong");
                        }
                    }
                    catch (Exception e){
                        progressPendingAssign.setVisibility(View.GONE);
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelPendingAssignDetails>> call, Throwable t) {
                    // Network or conversion failure: the list is left untouched and a toast
                    // reports the error.
                    progressPendingAssign.setVisibility(View.GONE);
                    Toast.makeText(ActivityAllPendingAssignments.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e){
            // Reached when pendingAssignItem is null or apiService is null; the error is only
            // logged.
            DebugLog.logException(e);
        }
    }

    /**
     * Loads the general list: page 1 with 100 items and approve set to "pending", with no subject
     * id and the other filters never set.
     */
    private void loadPendingAssignments() {
        try{
            // Shown before the call and hidden in both callbacks, including the catch inside
            // onResponse.
            progressPendingAssign.setVisibility(View.VISIBLE);
            ModelRequestPendingAssignBySubject pendingAssignDetailsRequest = new ModelRequestPendingAssignBySubject();
            pendingAssignDetailsRequest.setPage(1);
            pendingAssignDetailsRequest.setPageSize(100);
            pendingAssignDetailsRequest.setApprove("pending");
            apiService.getPendingAssignmentDetails(authToken, pendingAssignDetailsRequest).enqueue(new Callback<List<ModelPendingAssignDetails>>() {
                @Override
                public void onResponse(Call<List<ModelPendingAssignDetails>> call, Response<List<ModelPendingAssignDetails>> response) {
                    try{
                        progressPendingAssign.setVisibility(View.GONE);
                        // Reply handling mirrors loadSubjectAssignments: a non-empty 200 list
                        // fills the RecyclerView, a non-null empty list shows the empty text, and
                        // anything else shows "Something went wrong" in that view.
                        if(response.code() == 200 && response.body().size()>0){
                            pendingAssignDetailsList = response.body();
                            pendingAssignAdapter = new PendingAssignAdapter(ActivityAllPendingAssignments.this, pendingAssignDetailsList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityAllPendingAssignments.this);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            textNoPendingAssign.setVisibility(View.GONE);
                            recyclerPendingAssign.setVisibility(View.VISIBLE);
                            recyclerPendingAssign.setLayoutManager(linearLayoutManager);
                            recyclerPendingAssign.setItemAnimator(new DefaultItemAnimator());
                            recyclerPendingAssign.setAdapter(pendingAssignAdapter);

                            pendingAssignAdapter.setOnItemClickListener((assignDetails, pos) -> {
                                Intent intent = new Intent(ActivityAllPendingAssignments.this, ActivityPendingAssignmentDetails.class);
                                intent.putExtra("pendingAssignDetails",assignDetails);
                                startActivity(intent);
                            });


                        }
                        else if(response.body() != null && response.body().size()==0){
                            recyclerPendingAssign.setVisibility(View.GONE);
                            textNoPendingAssign.setVisibility(View.VISIBLE);
                        }
                        else{
                            recyclerPendingAssign.setVisibility(View.GONE);
                            textNoPendingAssign.setVisibility(View.VISIBLE);
                            textNoPendingAssign.setText("Something went wrong");
                        }
                    }
                    catch (Exception e){
                        progressPendingAssign.setVisibility(View.GONE);
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelPendingAssignDetails>> call, Throwable t) {
                    progressPendingAssign.setVisibility(View.GONE);
                    Toast.makeText(ActivityAllPendingAssignments.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e){
            // Reached if apiService is null or the call setup throws; this catch does not hide the
            // spinner, so it stays visible.
            DebugLog.logException(e);
        }
    }
}
