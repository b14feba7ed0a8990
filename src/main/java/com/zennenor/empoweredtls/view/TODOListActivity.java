package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.TodoAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TODOListActivity extends AppCompatActivity {

    Toolbar toolbar;
    AppCompatTextView mNoToDoList;
    ProgressBar mProgressBar;
    RecyclerView mRecycleToDoList;
    AppCompatTextView textSkipToDo;
    /**
     * Replaced by a new adapter over the latest list on each non-empty load.
     */
    TodoAdapter adapter;
    /**
     * Stays false unless the launching intent carries isLaunchFromLogin set to true.
     */
    private boolean launchFromLogin;
    APIInterface apiInterface;
    /**
     * Authorization value sent with each list request, built once in onCreate.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todolist);

        // Must follow setContentView: binding looks the views up in the inflated layout, and every
        // view field stays null until it runs.
        ButterKnife.bind(this);

        // Blocks screenshots and screen recording when enabled
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // A missing extra leaves launchFromLogin false, so the screen then behaves as opened from
        // inside the app.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isLaunchFromLogin")) {
            launchFromLogin = getIntent().getExtras().getBoolean("isLaunchFromLogin");
        }


        // From login the user can only skip forward, with no back arrow; otherwise the toolbar
        // gets a back arrow, and it also goes to the dashboard rather than the previous screen.
        if (launchFromLogin) {
            textSkipToDo.setVisibility(View.VISIBLE);
        } else {
            textSkipToDo.setVisibility(View.INVISIBLE);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // If the action bar can't be configured, the error is only logged and the screen keeps
            // running without the up indicator.
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception ex) {
                DebugLog.logException(ex);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDashboard();
                }
            });
        }


        // apiInterface and token must both be set before the first loadTodoList call below, which
        // reads them.
        apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // Reads the login response held in AppSession, so a session must already exist; for
        // example, type "Bearer" and token "xyz" give "Bearer xyz".
        token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();


        if (NetworkUtils.isConnected(TODOListActivity.this)) {
            loadTodoList();
        } else {
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(TODOListActivity.this, alertModel);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            CustomAlertDialog.PositiveListener positiveListener =
                    new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                            // Confirming the no-connection dialog closes this screen rather than
                            // leaving an empty list.
                            finish();
                        }
                    };
            alertDialog.setPositiveListener(positiveListener);
            alertDialog.show();

        }

        // Registered in both branches, but the link is only visible when launched from login.
        textSkipToDo.setOnClickListener((view) -> {
            openDashboard();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate and on every return here, for example after
        // finishing a course opened from the list, so the list is fetched again each time.
        if (NetworkUtils.isConnected(TODOListActivity.this)) {
            // The progress bar is hidden again in both the non-empty and the empty outcomes of
            // loadTodoList.
            mProgressBar.setVisibility(View.VISIBLE);
            loadTodoList();
        } else {
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(TODOListActivity.this, alertModel);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            CustomAlertDialog.PositiveListener positiveListener =
                    new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                            finish();
                        }
                    };
            alertDialog.setPositiveListener(positiveListener);
            alertDialog.show();

        }
    }

    /**
     * Requests the list asynchronously; the callbacks run on the main thread, which is why they
     * can touch the views directly.
     */
    private void loadTodoList() {

        /******* Fetch ToDo List from API *******/

        Call<List<ModelTODOObject>> call = apiInterface.getTODOList(token);

        call.enqueue(new Callback<List<ModelTODOObject>>() {
            @Override
            public void onResponse(Call<List<ModelTODOObject>> call, Response<List<ModelTODOObject>> response) {
                try {

                    // A null body covers both a 204 reply and any non-success status, and the
                    // branches below tell them apart by the code.
                    if (response.body() != null) {

                        if (response.body().size() != 0) {

                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.GONE);

                            // A fresh layout manager and adapter are set on every load, replacing
                            // what an earlier load installed.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(TODOListActivity.this, RecyclerView.VERTICAL, false);
                            final List<ModelTODOObject> todoList = response.body();
                            mRecycleToDoList.setLayoutManager(layoutManager);
                            adapter = new TodoAdapter(TODOListActivity.this, todoList);
                            mRecycleToDoList.setAdapter(adapter);

                            adapter.setOnTodoClickListener(new TodoAdapter.OnTodoClickListener() {
                                @Override
                                public void onTodoClick(ModelTODOObject data, int position) {
                                    // A status of "completed" in any letter case only shows an
                                    // information dialog; the item is not reopened.
                                    if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("completed")) {
                                        ModelAlertDialog alertModel = new ModelAlertDialog();
                                        alertModel.setSuccess(true);
                                        alertModel.setInfo(false);
                                        alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
                                        alertModel.setPositiveEnabled(true);
                                        alertModel.setNegativeEnabled(false);
                                        alertModel.setNeutralEnabled(false);
                                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                                        // The message is chosen from the item type, Course or
                                        // Survey, compared ignoring case.
                                        if (data.getType().equalsIgnoreCase("Course")) {
                                            alertModel.setAlertMsg(getResources().getString(R.string.completedCourse));
                                        } else if (data.getType().equalsIgnoreCase("Survey")) {
                                            alertModel.setAlertMsg(getResources().getString(R.string.completedSurvey));
                                        }
                                        final CustomAlertDialog alertDialog = new CustomAlertDialog(TODOListActivity.this, alertModel);
                                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        alertDialog.setCancelable(true);
                                        alertDialog.setCanceledOnTouchOutside(true);
                                        alertDialog.setPositiveListener(
                                                new CustomAlertDialog.PositiveListener() {
                                                    @Override
                                                    public void onPositiveClick() {
                                                        alertDialog.dismiss();
                                                    }
                                                });
                                        alertDialog.show();
                                    } else {

                                        // Pending courses open the course details screen with the
                                        // id passed as text plus the isNotification flag; pending
                                        // surveys open the question screen with a ModelSurvey
                                        // carrying only the id. Any other type does nothing.
                                        if (data.getType().equalsIgnoreCase("Course")) {
                                            Intent intent = new Intent(TODOListActivity.this, CourseDetailsNewActivity.class);
                                            intent.putExtra("CourseID", String.valueOf(data.getId()));
                                            intent.putExtra("isNotification", true);
                                            startActivity(intent);
                                        } else if (data.getType().equalsIgnoreCase("Survey")) {
                                            ModelSurvey modelSurvey = new ModelSurvey();
                                            modelSurvey.setId(data.getId());
                                            Intent intent = new Intent(TODOListActivity.this, SurveyQuestionActivity.class);
                                            intent.putExtra("ModelSurvey", modelSurvey);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });

                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.VISIBLE);
                        }
                    } else if(response.code() == 204){
                        mProgressBar.setVisibility(View.GONE);
                        mNoToDoList.setVisibility(View.VISIBLE);
                    }else {
                        // Any other null-body reply shows a server error and closes the screen.
                        Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } catch (Exception ex) {
                    // Any exception while handling the reply ends the same way as a server error:
                    // a toast, then the screen closes.
                    ex.printStackTrace();
                    Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelTODOObject>> call, Throwable t) {
                Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * finish() removes this screen, so Back from the dashboard does not return to the to-do list.
     */
    private void openDashboard() {
        Intent intent= new Intent(TODOListActivity.this, UjjivanDashboardActivity.class);
        startActivity(intent);
        finish();
    }
}
