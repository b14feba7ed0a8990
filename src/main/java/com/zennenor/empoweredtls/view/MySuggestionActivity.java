/*
 * Lists the signed-in user's suggestions fetched from the server, with a text search and a spinner
 * that sets how many rows to request. onCreate binds the views, builds the auth header from
 * AppSession and wires the listeners. The first load, a search and a spinner change all go through
 * loadSuggestions. That method always asks for page 1 using the current pageSize and searchQuery
 * fields, so those two fields are the state the listeners pass to the request. Each response
 * rebuilds the RecyclerView adapter from scratch, and the plus image opens AddSuggestionActivity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.MySuggestionAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMySuggestion;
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

public class MySuggestionActivity extends AppCompatActivity {

    Toolbar toolbar;

    RecyclerView mRecycleMySuggestion;
    /**
     * Replaced wholesale by each non-null response body; the adapter is built on this same list.
     */
    private List<ModelMySuggestion> suggestions;
    APIInterface apiInterface;
    /**
     * Token type and access token joined by one space, passed as the authorization argument of
     * every request.
     */
    String authToken;

    /**
     * Reset to 1 at the start of every loadSuggestions call, so each load requests the first page.
     */
    private int pageNumber = 1;
    /**
     * Rows per request: starts at 10, is set from the spinner's numeric entry, and goes back to 10
     * on each search.
     */
    private int pageSize = 10;
    /**
     * Set by a search and cleared to empty when the page size changes.
     */
    private String searchQuery = "";

    MySuggestionAdapter suggestionAdapter;
    AppCompatTextView mNoSuggestion;

    ProgressBar mProgressBar;

    AppCompatEditText mSuggestionEditText;

    AppCompatImageView mSearchImage;

    AppCompatSpinner mEntrySpinner;

    AppCompatImageView mEntryImage;

    AppCompatTextView mEntryCount;

    AppCompatImageView mAddNewSuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suggestion);
        // ButterKnife.bind finds MySuggestionActivity_ViewBinding and runs it on the window's
        // decor view to fill the view fields. It must run after setContentView and before any
        // bound field, such as toolbar or mEntrySpinner, is used.
        ButterKnife.bind(this);
        // Prevent screenshots and screen recording
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        // Keeps the soft keyboard hidden when the window gains focus, so the search box does not
        // open it on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Each entry is later parsed with Integer.parseInt when picked, so every item in this
        // array must be a plain integer string.
        String[] grades = getResources().getStringArray(R.array.suggestion_array);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mEntrySpinner.setAdapter(adapter);


        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

        // Reads AppSession.loginResponse once, so it must already hold a login before this screen
        // starts.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);

        // When offline, only the dialog is shown and nothing is requested. The listeners below are
        // still attached, so a later search or spinner change will try the request again.
        if (NetworkUtils.isConnected(this)) {
            loadSuggestions();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(MySuggestionActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }

        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and shows the toast
                // instead of searching.
                String search = mSuggestionEditText.getText().toString().trim();
                if (search.isEmpty())
                    Toast.makeText(MySuggestionActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                else {
                    // Both fields are set before the call because loadSuggestions reads them.
                    searchQuery = search;
                    pageSize = 10;
                    loadSuggestions();
                }
            }
        });

        mEntryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the arrow image opens the spinner's dropdown, just as tapping the
                // spinner would.
                mEntrySpinner.performClick();
            }
        });

        mEntrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long it) {
                // Android reports the spinner's initial selection once it is laid out. Because
                // pageSize starts at 10, a first entry of "10" causes no extra load, while any
                // other first entry triggers a second request beside the one from onCreate.
                if (position >= 0) {
                    String selectedItem = adapterView.getItemAtPosition(position).toString();
                    int number = Integer.parseInt(selectedItem);
                    // Example: picking an entry "25" while pageSize is 10 sets pageSize to 25,
                    // clears the search, updates the count label and reloads page 1 with 25 rows.
                    // Picking the size already in use does nothing.
                    if (pageSize != number) {
                        pageSize = number;
                        searchQuery = "";
                        mEntryCount.setText(selectedItem);
                        loadSuggestions();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mAddNewSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only starts the add screen. The list here reloads only from onCreate and
                // the listeners, so it does not refresh when the user returns.
                startActivity(new Intent(MySuggestionActivity.this, AddSuggestionActivity.class));
            }
        });
    }

    /**
     * Shows the progress bar, requests page 1 with the current pageSize and searchQuery, and fills
     * the list when Retrofit calls back on the main thread. Calls are never cancelled, so if
     * several overlap, the last response to arrive decides what is shown.
     */
    private void loadSuggestions() {
        mProgressBar.setVisibility(View.VISIBLE);
        pageNumber = 1;
        apiInterface.getMySuggestion(authToken, pageNumber, pageSize, searchQuery).enqueue(new Callback<List<ModelMySuggestion>>() {
            @Override
            public void onResponse(Call<List<ModelMySuggestion>> call, Response<List<ModelMySuggestion>> response) {
                mProgressBar.setVisibility(View.GONE);

                try {
                    // A non-null body is a list that may be empty. A null body means either HTTP
                    // 204, which Retrofit delivers without a body, or an error status.
                    if (response.body() != null) {
                        suggestions = response.body();
                        if (suggestions.size() > 0) {
                            mNoSuggestion.setVisibility(View.GONE);
                            // A new layout manager and adapter are made for every response, so the
                            // previous rows and scroll position are dropped.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MySuggestionActivity.this, RecyclerView.VERTICAL, false);
                            mRecycleMySuggestion.setLayoutManager(mLayoutManager);
                            suggestionAdapter = new MySuggestionAdapter(suggestions, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(suggestionAdapter);
                            suggestionAdapter.setOnSuggestionClickListener(new MySuggestionAdapter.OnSuggestionClickListener() {
                                @Override
                                public void onSuggestionClick(ModelMySuggestion team, int status) {
                                    // Clicking a row only shows a toast with its business area and
                                    // status; the status argument is not read.
                                    Toast.makeText(MySuggestionActivity.this, team.getContextualAreaofBusiness() +
                                            "\n" + team.getStatus(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else if (suggestions.size() == 0) {
                            // For an empty list, setting an adapter over it clears the rows of an
                            // earlier load before the empty label is shown.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MySuggestionActivity.this, RecyclerView.VERTICAL, false);
                            mRecycleMySuggestion.setLayoutManager(mLayoutManager);
                            suggestionAdapter = new MySuggestionAdapter(suggestions, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(suggestionAdapter);
                            mNoSuggestion.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // Any status other than 204 that arrives without a body, such as 401 or
                        // 500, shows the error toast and closes the screen.
                        if (response.code() != 204) {
                            Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Removing the adapter clears any rows from an earlier load.
                            mRecycleMySuggestion.setAdapter(null);
                            mNoSuggestion.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<List<ModelMySuggestion>> call, Throwable t) {
                // On a network or parsing failure, the progress bar is hidden, the screen stays
                // open and any rows already shown are kept.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
