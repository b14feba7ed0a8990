/*
 * Shows the list of quizzes fetched from the server and, when one is tapped, asks the server for
 * its questions before opening SocialQuizQuestionsActivity with the quiz id. onCreate sets up the
 * toolbar, the Retrofit service and the authorization header string, and both network calls reuse
 * them. Each onResume either refreshes the list or, with no connection, shows a dialog whose OK
 * button closes the screen. The callbacks switch the progress bar, the list and the empty-list
 * text on and off between them, and some server errors end the activity.
 */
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.QuizAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.empoweredtls.model.ModelQuizMaster;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityQuizCorner extends ActivityBase {

    /**
     * These view fields are filled by ButterKnife.bind through the generated binding, so they are
     * null until onCreate has bound them.
     */
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    RecyclerView mRecycleQuizList;
    ProgressBar mProgressBar;
    AppCompatTextView mNoQuizList;

    private QuizAdapter quizCornerAdapter;
    private APIInterface apiService;
    private String authToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_corner);
        // Must follow setContentView, because the binding looks the ids up in the inflated layout,
        // and must come before any use of toolbar or mProgressBar.
        ButterKnife.bind(this);

        // When SubjectIcons.cacheEnabled is true, FLAG_SECURE keeps this window out of screenshots
        // and screen recordings.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A failure while setting up the up arrow is only logged, so the screen still opens.
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

        // Built once per activity and shared by the list call and the question call.
        apiService = ApiClient.getPlainRetrofit().create(APIInterface.class);
        try {
            // Joins the token type and the access token with a space, so "Bearer" and "xyz" give
            // "Bearer xyz". If the login response is missing, the exception is logged and
            // authToken stays null.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again after returning from a quiz or any
        // other screen.
        if (NetworkUtils.isConnected(ActivityQuizCorner.this)) {
            loadAllQuizzes();  // Load all quizzes list on page load
        } else {
            showNoConnectionDialog();
        }
    }

    /**
     * Fetches the quiz's questions only to check the reply code. The returned list is dropped, and
     * the next screen gets just the id.
     */
    private void loadQuizQuestions(int quizId) {
        mProgressBar.setVisibility(View.VISIBLE);
        Call<List<ModelQuizMaster>> quizQuestionCall = apiService.getQuizQuestionsList(authToken, quizId);
        quizQuestionCall.enqueue(new Callback<List<ModelQuizMaster>>() {
            @Override
            public void onResponse(Call<List<ModelQuizMaster>> call, Response<List<ModelQuizMaster>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A 200 opens the questions screen, a 406 shows err_check_quiz_exist, and any
                    // other code shows the generic errorTitle text.
                    if (response.code() == 200) {
                        openQuizQuestions(quizId);
                    } else if (response.code() == 406) {
                        Toast.makeText(ActivityQuizCorner.this, R.string.err_check_quiz_exist, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityQuizCorner.this, R.string.errorTitle, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    DebugLog.logVerbose("ActivityQuizCorner", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelQuizMaster>> call, Throwable t) {
                // On a network failure the spinner is hidden and the error is only logged, so the
                // user sees no message.
                mProgressBar.setVisibility(View.GONE);
                DebugLog.logVerbose("ActivityQuizCorner", "Failure--> " + t.toString());
            }
        });
    }

    // Open Activity for quiz questions
    private void openQuizQuestions(int quizId) {
        Intent activityQuiz = new Intent(ActivityQuizCorner.this, SocialQuizQuestionsActivity.class);
        // Only the id is handed on, under the key "QuizId". No question data goes with it.
        activityQuiz.putExtra("QuizId", quizId);
        startActivity(activityQuiz);
    }

    // Get all quiz list present
    private void loadAllQuizzes() {
        Call<List<ModelQuizCorner>> quizList = apiService.getAllQuizList(authToken);
        quizList.enqueue(new Callback<List<ModelQuizCorner>>() {
            @Override
            public void onResponse(Call<List<ModelQuizCorner>> call, Response<List<ModelQuizCorner>> response) {
                try {
                    // There are four outcomes. A non-empty list fills the RecyclerView. An empty
                    // list, or a 204 (Retrofit gives a null body for it), shows the no-quiz text.
                    // Any other null body, such as an error status, shows server_error and closes
                    // the screen.
                    if (response.body() != null) {
                        if (response.body().size() != 0) {
                            mProgressBar.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.GONE);
                            mRecycleQuizList.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are made on each successful load,
                            // replacing the previous list as a whole.
                            LinearLayoutManager llmLibrary = new LinearLayoutManager(ActivityQuizCorner.this, RecyclerView.VERTICAL, false);
                            mRecycleQuizList.setLayoutManager(llmLibrary);
                            quizCornerAdapter = new QuizAdapter(ActivityQuizCorner.this, response.body());
                            mRecycleQuizList.setAdapter(quizCornerAdapter);

                            // The listener belongs to the adapter just created, so it is attached
                            // again on every reload. A tap starts the question check with that
                            // quiz's id.
                            quizCornerAdapter.setOnQuizClickListener(new QuizAdapter.OnQuizClickListener() {
                                @Override
                                public void onQuizClick(ModelQuizCorner item, int pos) {
                                    loadQuizQuestions(item.getId());
                                }
                            });

                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mRecycleQuizList.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 204) {
                        // The RecyclerView's visibility is left unchanged in this branch.
                        mProgressBar.setVisibility(View.GONE);
                        mNoQuizList.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        ActivityQuizCorner.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logException(e);
                    Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    ActivityQuizCorner.this.finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelQuizCorner>> call, Throwable t) {
                try {
                    DebugLog.logVerbose("ActivityQuizCorner", "Failure Response");
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logException(e);
                }
            }
        });
    }

    // Show No Internet Alert Dialog
    private void showNoConnectionDialog() {
        // Builds a dialog with only the positive button, labelled with the ok string.
        ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(false);
        alertDialogModel.setInfo(false);
        alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(false);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertDialogModel);
        // Sizes the dialog window to its content and gives it a transparent background.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or a touch outside only dismisses the dialog and leaves this screen open with no
        // list loaded. Only OK also finishes the activity.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                ActivityQuizCorner.this.finish();
            }
        });
        alertDialog.show();
    }
}
