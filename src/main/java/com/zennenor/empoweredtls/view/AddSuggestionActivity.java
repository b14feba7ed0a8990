/*
 * Lets a signed-in user write a suggestion with a description and an area of business, and posts
 * it to the server. onCreate binds the layout views, builds the auth token and the API service,
 * and wires the listeners. The spinner records the chosen position, the media icon opens a bottom
 * sheet, and the save button checks the two text fields and the area before calling
 * uploadSuggestionFile. Empty fields get an error background, and the text watchers swap it back
 * once the user types. Without a network connection an alert dialog is shown instead of sending.
 */
package com.zennenor.empoweredtls.view;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSuggestionFileUpload;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSuggestionActivity
    extends ActivityBase
{
    /**
     * Built once in onCreate as the token type, a space and the access token; for example, type
     * "Bearer" and token "abc" give "Bearer abc". It is passed as the first argument of each
     * upload call.
     */
    String authToken;
    APIInterface apiService;
    BottomSheetDialog mediaBottomSheet;
    /**
     * Replaced with a fresh model on each save that passes the checks while connected, then handed
     * to uploadSuggestionFile.
     */
    ModelSuggestionFileUpload suggestionFileUpload;
    Toolbar toolbar;
    AppCompatButton mSaveButton;
    AppCompatEditText mDescriptionEditText;
    AppCompatEditText mSuggestionEditText;
    AppCompatSpinner mAreaOfBusinessSpinner;
    AppCompatImageView mSuggestionMedia;
    RecyclerView mSuggestionMediaRecycle;
    /**
     * Index of the spinner's current row. The save handler treats 0 as no choice and refuses to
     * send while the value is 0.
     */
    private int selectedAreaPosition = 0;
    
    /**
     * Sends the upload model with the saved auth token; a failed call or an error status is shown
     * to the user as a toast, while a non-null body is ignored.
     */
    private void uploadSuggestionFile(ModelSuggestionFileUpload upload)
    {
        // enqueue runs the request asynchronously and returns at once, so the save handler gets no
        // result back. Retrofit on Android delivers these callbacks on the main thread, which lets
        // them show toasts.
        this.apiService.postMySuggestionFile(this.authToken, upload).enqueue(new Callback<String>()
        {
            @Override
            public void onFailure(Call<String> call, Throwable throwable)
            {
                throwable.printStackTrace();
                // Network and conversion failures land here; the duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(AddSuggestionActivity.this, "Unable to send suggestion, please try again", 0).show();
            }
            
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                try
                {
                    // Any non-2xx status ends here with the same message as a failed call.
                    if (!response.isSuccessful()) {
                        Toast.makeText(AddSuggestionActivity.this, "Unable to send suggestion, please try again", 0).show();
                        return;
                    }
                    if (response.body() != null) {
                        String responseBody = response.body();
                    } else {
                        response.code();
                    }
                }
                catch (Exception e)
                {
                    // An exception thrown while reading the response is only printed and is not
                    // shown to the user.
                    e.printStackTrace();
                }
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggestion);
        // Binding has to follow setContentView, because the lookups need the inflated layout; the
        // toolbar, spinner, edit texts and buttons used below are null until this runs.
        ButterKnife.bind(this);
        // FLAG_SECURE: block screenshots and screen recording
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(8192, 8192);
        }
        // Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(3);
        setSupportActionBar(this.toolbar);
        // The sheet is created once here and reused; each tap on the media icon gives it freshly
        // inflated content.
        this.mediaBottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            try
            {
                // An exception from any of these three calls is logged and skips the rest, leaving
                // the screen without an up arrow rather than failing onCreate.
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            }
            catch (Exception e)
            {
                DebugLog.logException(e);
            }
        }
        // Whatever item sits at row 0 of this array can never be sent, because the save handler
        // rejects position 0.
        String[] businessAreas = getResources().getStringArray(R.array.business_array);
        ArrayAdapter businessAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, businessAreas);
        businessAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.mAreaOfBusinessSpinner.setAdapter(businessAdapter);
        // AppSession.loginResponse must already be set when this screen opens; if it is null, this
        // line throws and onCreate fails.
        this.authToken = (AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token());
        this.apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        this.mAreaOfBusinessSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The position is stored before the check, so moving back to row 0 also resets the
                // value and blocks saving again.
                AddSuggestionActivity.this.selectedAreaPosition = position;
                if (position > 0) {
                    parent.getItemAtPosition(position).toString();
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        this.mSuggestionMedia.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                View sheetView = AddSuggestionActivity.this.getLayoutInflater().inflate(R.layout.suggestion_bottom_sheet_dialog, null);
                AddSuggestionActivity.this.mediaBottomSheet.setContentView(sheetView);
                // With cancelling off, the back key and taps outside do not close the sheet, so
                // the close button below is the way out.
                AddSuggestionActivity.this.mediaBottomSheet.setCancelable(false);
                ImageView closeButton = (AppCompatImageView) sheetView.findViewById(R.id.closeDialog);
                AddSuggestionActivity.this.mediaBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog) {}
                });
                closeButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        AddSuggestionActivity.this.mediaBottomSheet.dismiss();
                    }
                });
                AddSuggestionActivity.this.mediaBottomSheet.show();
            }
        });
        this.mSaveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Trimming makes input made only of spaces count as empty.
                String description = AddSuggestionActivity.this.mDescriptionEditText.getText().toString().trim();
                String suggestion = AddSuggestionActivity.this.mSuggestionEditText.getText().toString().trim();
                // Traced outcomes: if both fields are empty, both are marked. If only the
                // description is empty, it is marked and the handler returns. If only the
                // suggestion is empty, the handler falls through to the marking at the end. If
                // both are filled, it moves on to the area and network checks.
                if (description.isEmpty())
                {
                    // Clearing the text removes any spaces, so the hint shows in the marked field.
                    AddSuggestionActivity.this.mDescriptionEditText.setText("");
                    AddSuggestionActivity.this.mDescriptionEditText.setHint("Description");
                    AddSuggestionActivity activity = AddSuggestionActivity.this;
                    activity.mDescriptionEditText.setBackground(ContextCompat.getDrawable(activity, R.drawable.suggestion_error_edit_text));
                    // Returning here leaves a filled suggestion field unmarked; an empty
                    // suggestion drops through to the final block, which marks it too.
                    if (!suggestion.isEmpty()) {
                        return;
                    }
                }
                else if (!suggestion.isEmpty())
                {
                    if (AddSuggestionActivity.this.selectedAreaPosition == 0)
                    {
                        Toast.makeText(AddSuggestionActivity.this, "Please select Area Of Business", 0).show();
                        return;
                    }
                    // When offline, nothing is built or sent; the alert below is shown instead,
                    // and the user has to tap save again.
                    if (NetworkUtils.isConnected(AddSuggestionActivity.this))
                    {
                        AddSuggestionActivity activity = AddSuggestionActivity.this;
                        activity.suggestionFileUpload = new ModelSuggestionFileUpload();
                        activity.suggestionFileUpload.setSuggestionBrief(suggestion);
                        activity.suggestionFileUpload.setDetailedDescription(description);
                        // The server receives the spinner's displayed text, not its index.
                        activity.suggestionFileUpload.setContextualAreaofBusiness(activity.mAreaOfBusinessSpinner.getSelectedItem().toString());
                        activity.uploadSuggestionFile(activity.suggestionFileUpload);
                        return;
                    }
                    ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle(AddSuggestionActivity.this.getResources().getString(R.string.noConnection));
                    alertModel.setAlertMsg(AddSuggestionActivity.this.getResources().getString(R.string.noInternet));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(AddSuggestionActivity.this.getResources().getString(R.string.ok));
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(AddSuggestionActivity.this, alertModel);
                    // -2 is WRAP_CONTENT for both width and height, and colour 0 gives a
                    // transparent window background, so only the dialog's own layout is drawn.
                    alertDialog.getWindow().setLayout(-2, -2);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener()
                    {
                        @Override
                        public void onPositiveClick()
                        {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                    return;
                }
                // Reached whenever the suggestion is empty, whether or not the description was
                // filled.
                AddSuggestionActivity.this.mSuggestionEditText.setText("");
                AddSuggestionActivity.this.mSuggestionEditText.setHint("Suggestion");
                AddSuggestionActivity activity = AddSuggestionActivity.this;
                activity.mSuggestionEditText.setBackground(ContextCompat.getDrawable(activity, R.drawable.suggestion_error_edit_text));
            }
        });
        this.mDescriptionEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable) {}
            
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
                // Only non-empty text restores the normal background; erasing the field again does
                // not re-mark it until the next save.
                if (text.length() > 0)
                {
                    AddSuggestionActivity activity = AddSuggestionActivity.this;
                    activity.mDescriptionEditText.setBackground(ContextCompat.getDrawable(activity, R.drawable.suggestion_edit_bg));
                }
            }
        });
        this.mSuggestionEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable) {}
            
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
                // Same reset for the suggestion field, undoing the error background set by the
                // save handler.
                if (text.length() > 0)
                {
                    AddSuggestionActivity activity = AddSuggestionActivity.this;
                    activity.mSuggestionEditText.setBackground(ContextCompat.getDrawable(activity, R.drawable.suggestion_edit_bg));
                }
            }
        });
    }
}
