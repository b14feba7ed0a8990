/*
 * Sets up the screen where a user picks a store, a date and a supervisor before a process
 * evaluation, then passes those choices to the question screen. onCreate binds the views and
 * builds the API client and authorization header from the session. When online, it sends two
 * asynchronous requests: one fills the title, objective and author from the first evaluation
 * header, and the other fills the store spinner. The store list keeps the spinner's order, so the
 * selection listener can store the chosen location id as the spinner tag. The date picker writes
 * selectedDate, and the start button packs everything into extras for
 * ActivityProcessEvalQuestions.
 */
package com.zennenor.empoweredtls.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.StringSpinnerAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelEvalStoreInfo;
import com.zennenor.empoweredtls.model.ModelProcessEvalHeader;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state shared by the network callbacks, the date picker and the start button;
 * Retrofit's Android callbacks and view listeners both run on the main thread.
 */
public class ActivityProcessEval extends ActivityBase {

    /**
     * View fields are package-private so ActivityProcessEval_ViewBinding can assign them directly
     * when ButterKnife.bind runs.
     */
    Toolbar toolbar;
    Spinner storeSelectionSpinner;
    AppCompatTextView textEvalTitle;
    AppCompatTextView textObjective;
    AppCompatTextView textAuthor;
    AppCompatEditText btnSelectDate;
    AppCompatButton buttonStartEval;
    Spinner auditTypesSpinner;
    ProgressBar progressBar;
    AutoCompleteTextView autoCompleteSupervisorName;

    APIInterface apiInterface;
    /**
     * Sent with every request as the token type, a space, then the access token; it keeps this
     * empty default if reading the session fails in onCreate.
     */
    String authorizationHeader = "";

    /**
     * Shown while the header loads, but only the store request's callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    private StringSpinnerAdapter storeAdapter;
    /**
     * Same order as the spinner items, so a spinner position indexes straight into this list; null
     * until the store request succeeds.
     */
    private List<ModelEvalStoreInfo> storeInfos;
    /**
     * Holds the last picked date so the picker reopens on it; created in onCreate, before onResume
     * first wires the picker.
     */
    private Calendar calendar;
    /**
     * Normalized date passed on as the evalDate extra; empty until a date is chosen.
     */
    private String selectedDate = "";
    List<ModelProcessEvalHeader> processEvalHeaders;
    /**
     * Sent as the supervisorId extra; nothing in this class assigns it, so it stays 0.
     */
    private int supervisorId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_process_eval);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays; it is set
        // only while SubjectIcons.cacheEnabled is true.
        if(SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null; any exception here is only logged, so the screen
        // still opens.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // If the session read throws, the exception is only logged: authorizationHeader keeps its
        // empty default, and apiInterface stays null if client creation did not finish. Both load
        // methods catch the resulting errors in their own try blocks.
        try {
            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authorizationHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logVerbose("ActivityProcessEval", "Exception" + e.toString());

        }


        // Created before the requests start, because both callbacks refer to it.
        progressDialog = new ProgressDialog(ActivityProcessEval.this);
        progressDialog.setMessage("Getting Stores...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        new ArrayList<>();

        // Both requests are sent only when online; otherwise the blocking dialog below ends the
        // activity.
        if (NetworkUtils.isConnected(this)) {
            loadProcessEvalHeader();
            loadStoreInfo();
        } else {
            showNoInternetDialog();
        }
        calendar = Calendar.getInstance();
        setupStartButton();
        // Position indexes storeInfos because the spinner items were built from it in the same
        // order. The location id becomes the tag that the start button later unboxes.
        storeSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                storeSelectionSpinner.setTag(storeInfos.get(position).getLocationId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the click listener is rebuilt each time, while the calendar
        // keeps the last pick.
        setupDatePicker();
    }

    /**
     * Fills the three header text views from the first element of the returned list; later
     * elements stay in processEvalHeaders but are never shown.
     */
    private void loadProcessEvalHeader() {
        try {
            progressDialog.show();
            apiInterface.getProcessEvalHeader(authorizationHeader)
                    .enqueue(new Callback<List<ModelProcessEvalHeader>>() {
                        @Override
                        public void onResponse(Call<List<ModelProcessEvalHeader>> call, Response<List<ModelProcessEvalHeader>> response) {
                            try {
                                // Only status 200 counts. An empty or null body throws at get(0)
                                // and lands in the catch, which shows the same server error toast.
                                if (response.code() == 200) {
                                    processEvalHeaders = response.body();
                                    ModelProcessEvalHeader processEvalHeader = processEvalHeaders.get(0);
                                    textEvalTitle.setText(processEvalHeader.getTitle());
                                    textObjective.setText(processEvalHeader.getObjective());
                                    textAuthor.setText(processEvalHeader.getCreatedBy());

                                } else {
                                    Toast.makeText(ActivityProcessEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                DebugLog.logException(e);
                                Toast.makeText(ActivityProcessEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ModelProcessEvalHeader>> call, Throwable t) {
                            Toast.makeText(ActivityProcessEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Fetches the stores and fills the spinner from them. Every callback path (success, rejected
     * response, exception or transport failure) dismisses the progress dialog.
     */
    private void loadStoreInfo() {
        try {
            apiInterface.getStoreInfo(authorizationHeader)
                    .enqueue(new Callback<List<ModelEvalStoreInfo>>() {
                        @Override
                        public void onResponse(Call<List<ModelEvalStoreInfo>> call, Response<List<ModelEvalStoreInfo>> response) {
                            try {
                                // Needs status 200 and at least one store. A null body throws
                                // here, and the catch only hides both progress indicators.
                                if (response.code() == 200 && response.body().size() > 0) {
                                    progressBar.setVisibility(View.GONE);
                                    storeInfos = response.body();
                                    // Names are copied index for index: stores A, B and C become
                                    // spinner positions 0, 1 and 2, which the selection listener
                                    // uses to read the matching location id.
                                    String[] stringSpinnerItems = new String[storeInfos.size()];

                                    for (int i=0;i<storeInfos.size();i++)
                                        stringSpinnerItems[i]=storeInfos.get(i).getName();

                                    storeAdapter = new StringSpinnerAdapter(ActivityProcessEval.this, stringSpinnerItems);
                                    storeSelectionSpinner.setAdapter(storeAdapter);
                                    progressDialog.dismiss();

                                } else {
                                    progressDialog.dismiss();
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(ActivityProcessEval.this, "Unable to get Store User info",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                progressDialog.dismiss();
                                progressBar.setVisibility(View.GONE);

                            }
                        }

                        @Override
                        public void onFailure(Call<List<ModelEvalStoreInfo>> call, Throwable t) {
                            progressDialog.dismiss();
                            DebugLog.logVerbose("ErrStack", "--> " + t.toString());
                        }
                    });

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }

    /**
     * Builds the listener that records a picked date, and the click handler that opens the picker
     * limited to a short recent window.
     */
    private void setupDatePicker() {
        // Updates the shared calendar first, so the next dialog opens on this date.
        DatePickerDialog.OnDateSetListener dateListener = (view, year1, month1, day) -> {
            calendar.set(Calendar.YEAR, year1);
            calendar.set(Calendar.MONTH, month1);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            // DatePicker months are zero-based, so the third month arrives as 2 and becomes 3.
            // Picking day 5 of that month gives the raw string year-3-5 and the label "Mar 5, "
            // followed by the year.
            month1 = month1 + 1;
            // The raw string has no zero padding; AppUtils.normalizeDate produces the value that
            // is later sent as evalDate.
            selectedDate = AppUtils.normalizeDate(year1 + "-" + month1 + "-" + day);
            DebugLog.logDebug("ActivityProcessEval", "SelectedDate--> " + selectedDate);
            // With month1 now between 1 and 12, each case writes "Mon day, year"; the ninth month
            // is spelled "Sept".
            switch (month1) {
                case 1:
                    btnSelectDate.setText(new StringBuilder().append("Jan").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 2:
                    btnSelectDate.setText(new StringBuilder().append("Feb").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 3:
                    btnSelectDate.setText(new StringBuilder().append("Mar").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 4:
                    btnSelectDate.setText(new StringBuilder().append("Apr").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 5:
                    btnSelectDate.setText(new StringBuilder().append("May").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 6:
                    btnSelectDate.setText(new StringBuilder().append("Jun").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 7:
                    btnSelectDate.setText(new StringBuilder().append("Jul").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 8:
                    btnSelectDate.setText(new StringBuilder().append("Aug").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 9:
                    btnSelectDate.setText(new StringBuilder().append("Sept").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 10:
                    btnSelectDate.setText(new StringBuilder().append("Oct").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 11:
                    btnSelectDate.setText(new StringBuilder().append("Nov").append(" ").append(day).append(", ").append(year1).toString());
                    break;
                case 12:
                    btnSelectDate.setText(new StringBuilder().append("Dec").append(" ").append(day).append(", ").append(year1).toString());
                    break;
            }
        };

        btnSelectDate.setOnClickListener(v -> {
            // Hides the soft keyboard before the dialog opens, since the date field is an edit
            // text.
            AppUtils.hideKeyboard(this);
            DatePickerDialog dateDialog = new DatePickerDialog(this, dateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            long endDate = System.currentTimeMillis();
            // 300000000 ms is 300000 s, about 83 hours, so the earliest selectable day is roughly
            // three and a half days back.
            long startDate = endDate - 300000000;

            dateDialog.getDatePicker().setMinDate(startDate);
            // The maximum is the current moment, so future dates cannot be picked.
            dateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dateDialog.show();
        });

    }

    /**
     * Checks in order: first a date must be chosen, then a supervisor name must be typed. Only
     * then are the extras packed and the question screen started.
     */
    private void setupStartButton() {
        buttonStartEval.setOnClickListener(view -> {
            try {
                // A date counts as unchosen while the field still reads the eval_start_date
                // string, ignoring case; the date listener replaces that text once a date is set.
                if (btnSelectDate.getText().toString().equalsIgnoreCase(getResources().getString(R.string.eval_start_date)))
                    Toast.makeText(ActivityProcessEval.this, "Select start date to continue", Toast.LENGTH_SHORT).show();

                else {
                    if (!autoCompleteSupervisorName.getText().toString().equals("")) {
                        // The tag is the location id set by the spinner listener, and the cast
                        // unboxes it. If no tag is set this throws, and the catch below only logs
                        // it.
                        int branchId = (int) storeSelectionSpinner.getTag();
                        Intent intent = new Intent(ActivityProcessEval.this, ActivityProcessEvalQuestions.class);
                        intent.putExtra("autherName", textAuthor.getText().toString());
                        intent.putExtra("storeName", storeSelectionSpinner.getSelectedItem().toString());
                        // The typed supervisor text is sent twice, as auditDoneInPresence and as
                        // supervisorname.
                        intent.putExtra("auditDoneInPresence", autoCompleteSupervisorName.getText().toString());
                        intent.putExtra("branchId", branchId);
                        intent.putExtra("supervisorname", autoCompleteSupervisorName.getText().toString());
                        intent.putExtra("supervisorId", supervisorId);
                        intent.putExtra("auditType", auditTypesSpinner.getSelectedItem().toString());
                        DebugLog.logDebug("ActivityProcessEval", "branchId--> " + branchId);
                        intent.putExtra("evalDate", selectedDate);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ActivityProcessEval.this, "Search Supervisor to continue", Toast.LENGTH_SHORT).show();

                    }
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });
    }

    /**
     * Shows a non-cancelable alert with only a positive button; pressing it dismisses the dialog
     * and finishes this activity, so the screen cannot be used offline.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertObj = new ModelAlertDialog();
        alertObj.setSuccess(false);
        alertObj.setInfo(false);
        alertObj.setAlertTitle(getResources().getString(R.string.noConnection));
        alertObj.setAlertMsg(getResources().getString(R.string.noInternet));
        alertObj.setPositiveEnabled(true);
        alertObj.setNegativeEnabled(false);
        alertObj.setNeutralEnabled(false);
        alertObj.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertObj);
        // Wrap-content size and a transparent window background let the dialog's own layout define
        // its visible shape.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                ActivityProcessEval.this.finish();
            }
        });

        alertDialog.show();

    }
}
