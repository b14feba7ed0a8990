/*
 * Shows the signed-in user's surveys and opens one only after the server confirms it. onCreate
 * binds the views and builds the authorization header and the Retrofit API from the session's
 * login response. onResume then reloads the list each time the screen comes to the front, or shows
 * a blocking dialog when offline. Tapping a row calls openSurvey, which checks that survey with
 * the server and starts SurveyQuestionActivity on success. Both requests run asynchronously, and
 * their callbacks update the progress bar, the list and the empty-state text.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.SurveyAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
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

public class SurveyActivity extends ActivityBase {
	/**
	 * These four views are package-private because SurveyActivity_ViewBinding assigns them
	 * directly when ButterKnife.bind runs.
	 */
	ProgressBar mProgressBar;
	AppCompatTextView mNoSurvey;
	Toolbar toolbar;
	RecyclerView mRecyclerSurveyList;

	private SurveyAdapter adapter;
	private List<ModelSurvey> surveys;
	private DividerItemDecoration itemDecoration;
	private APIInterface apiInterface;
	private String authToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survey);
		// Must come after setContentView, because the binding looks the views up in the layout
		// just inflated; the toolbar used below is null until this runs.
		ButterKnife.bind(this);
		if (SubjectIcons.cacheEnabled) {
			// FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
		toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar can return null; the catch logs that case instead of crashing setup.
		try {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
		} catch (Exception exp) {
			DebugLog.logException(exp);
		}

		try {
			// The header value is the token type, a space, then the token, e.g. "Bearer abc123".
			// If there is no login response, the exception is caught and the screen closes.
			authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
			apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
		} catch (Exception exp) {
			exp.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is fetched again when the user returns from a survey.
		if (NetworkUtils.isConnected(this)) {
			loadSurveys();
		} else {
			showNoInternetDialog();
		}
	}

	private void openSurvey(int surId, final ModelSurvey survey) {
		mProgressBar.setVisibility(View.VISIBLE);
		apiInterface.checkSurveyExist(authToken, surId)
				.enqueue(new Callback<List<ModelSurvey>>() {
					@Override
					public void onResponse(Call<List<ModelSurvey>> call, Response<List<ModelSurvey>> response) {
						mProgressBar.setVisibility(View.GONE);
						try {
							// Only 200 opens the survey and 406 shows an error toast; any other
							// status just hides the progress bar with no message.
							if (response.code() == 200) {
								Intent intent = new Intent(SurveyActivity.this, SurveyQuestionActivity.class);
								// putExtra with a ModelSurvey compiles only if it is Parcelable or
								// Serializable; the next screen reads it under the key
								// "ModelSurvey".
								intent.putExtra("ModelSurvey", survey);
								startActivity(intent);
							} else if (response.code() == 406) {
								Toast.makeText(SurveyActivity.this, R.string.err_check_survey_exist, Toast.LENGTH_LONG)
										.show();
							}
						} catch (Exception exp) {
							// Exceptions are only logged, so the user sees the spinner disappear
							// and nothing else.
							DebugLog.logVerbose("SurveyActivity", "Exception--> " + exp.toString());
						}
					}

					@Override
					public void onFailure(Call<List<ModelSurvey>> call, Throwable t) {
						mProgressBar.setVisibility(View.GONE);
						DebugLog.logVerbose("SurveyActivity", "Failure--> " + t.toString());
					}
				});
	}

	private void loadSurveys() {
		// Both the list and the empty-state text are hidden while loading, so earlier results are
		// not shown during the request.
		mProgressBar.setVisibility(View.VISIBLE);
		mNoSurvey.setVisibility(View.GONE);
		mRecyclerSurveyList.setVisibility(View.GONE);
		apiInterface.getSurveyList(authToken)
				.enqueue(new Callback<List<ModelSurvey>>() {
					@Override
					public void onResponse(Call<List<ModelSurvey>> call, Response<List<ModelSurvey>> response) {
						mProgressBar.setVisibility(View.GONE);
						try {
							// Retrofit gives a null body for non-2xx responses, so server errors
							// also land in the empty-state branch.
							if (response.body() != null) {
								surveys = response.body();
								if (!surveys.isEmpty()) {
									surveys = response.body();
									// A new decoration, layout manager and adapter are built on
									// each successful load, replacing the previous adapter.
									itemDecoration = new DividerItemDecoration(SurveyActivity.this, DividerItemDecoration.VERTICAL);
									itemDecoration.setDrawable(ContextCompat.getDrawable(SurveyActivity.this, R.drawable.divider));
									LinearLayoutManager mLayoutManager = new LinearLayoutManager(SurveyActivity.this,
											LinearLayoutManager.VERTICAL,
											false);
									adapter = new SurveyAdapter(SurveyActivity.this, response.body());
									mRecyclerSurveyList.setLayoutManager(mLayoutManager);
									mRecyclerSurveyList.setAdapter(adapter);
									if (adapter != null) {
										// Each tap starts a separate existence check through
										// openSurvey, passing the tapped survey's id and the
										// survey itself.
										adapter.setListener(new SurveyAdapter.SurveyClickListener() {
											@Override
											public void onSurveyClick(ModelSurvey survey, int position) {
												openSurvey(survey.getId(), survey);

											}
										});
									}
									mRecyclerSurveyList.setVisibility(View.VISIBLE);
									mNoSurvey.setVisibility(View.GONE);
								} else {
									mNoSurvey.setVisibility(View.VISIBLE);
									mRecyclerSurveyList.setVisibility(View.GONE);
								}
							} else {
								mNoSurvey.setVisibility(View.VISIBLE);
								mRecyclerSurveyList.setVisibility(View.GONE);
							}
						} catch (Exception exp) {
							// An exception here leaves both the list and the empty text hidden,
							// since both were hidden before the request.
							DebugLog.logVerbose("SurveyActivity", "Exception--> " + exp.toString());
						}
					}

					@Override
					public void onFailure(Call<List<ModelSurvey>> call, Throwable t) {
						// A network failure shows the same empty-state text as having no surveys.
						mProgressBar.setVisibility(View.GONE);
						mNoSurvey.setVisibility(View.VISIBLE);
					}
				});
	}

	/**
	 * Builds a one-button alert that back and outside touches cannot dismiss; pressing OK closes
	 * the dialog and then the whole activity.
	 */
	private void showNoInternetDialog() {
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
		// The window is sized to its content and given a transparent background, so only the
		// dialog's own layout is drawn.
		alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
			@Override
			public void onPositiveClick() {
				alertDialog.dismiss();
				finish();
			}
		});
		alertDialog.show();
	}

}
