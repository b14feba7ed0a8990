/*
 * Shows authored course content one page at a time as HTML in a WebView, paged by previous and
 * next buttons. onCreate reads the token, page count and authoring id, requests page 1 and wires
 * the buttons; each click calls loadAuthoringDetails, whose asynchronous callback renders the
 * page, sets currentPage and refreshes the buttons. currentPage, totalPages and authoringId are
 * state shared by the click handlers and the callback.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModuleAuthoringDetails;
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

public class AuthoringCoursePlayer extends ActivityBase {

    APIInterface apiService;

    WebView mWebView;
    AppCompatImageView close;
    AppCompatButton btnPrev;
    AppCompatButton btnNext;
    ProgressBar authProgress;
    /**
     * totalPages and authoringId stay 0 if the intent lacks them; currentPage is 1-based and
     * changes only when a response arrives.
     */
    private int totalPages = 0;
    private int authoringId = 0;
    private int currentPage = 1;

    ModuleAuthoringDetails currentDetails;
    String authToken;

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aothoring_course_player);
        ButterKnife.bind(this);

        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(8192, 8192);
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // Reading an absent extra unboxes null and throws, which lands in the catch below; a
        // missing pageCount therefore also skips authoringId, leaving both at 0.
        try {
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);

            if (getIntent().getExtras() != null) {
                totalPages = (int) getIntent().getExtras().get("pageCount");
                authoringId = (int) getIntent().getExtras().get("authoringId");
                DebugLog.logVerbose("AuthAct", "--> " + totalPages + "--> " + authoringId);
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // The first page is requested only when connected; otherwise just a toast is shown.
        if (NetworkUtils.isConnected(this)) {
            loadAuthoringDetails(authoringId, currentPage, 1);
        } else {
            Toast.makeText(this, "NO Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // Runs before the response is handled, since Retrofit on Android delivers callbacks on the
        // main thread after onCreate returns, so these settings apply to the first page.
        configureWebView();

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 1 the previous button only disables itself and sends no request.
                if (currentPage == 1) {
                    btnPrev.setEnabled(false);
                } else {
                    loadAuthoringDetails(authoringId, currentPage - 1, 1);
                    updateNavigationButtons();
                }
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No upper bound is checked here; the button relies on updateNavigationButtons
                // having disabled it on the last page.
                loadAuthoringDetails(authoringId, currentPage + 1, 1);
                updateNavigationButtons();
            }
        });

    }


    private void loadAuthoringDetails(int authId, int pageNumber, int pageSize) {
        authProgress.setVisibility(View.VISIBLE);
        Call<List<ModuleAuthoringDetails>> call = apiService.getAuthoringDetail(authToken, authId, pageNumber, pageSize);
        call.enqueue(new Callback<List<ModuleAuthoringDetails>>() {
            @Override
            public void onResponse(Call<List<ModuleAuthoringDetails>> call, Response<List<ModuleAuthoringDetails>> response) {
                try {
                    authProgress.setVisibility(View.GONE);
                    if (response.body() != null && response.code() == 200) {

                        List<ModuleAuthoringDetails> bean = response.body();
                        // Only the first item is shown; an empty list throws
                        // IndexOutOfBoundsException, which the catch logs, leaving the previous
                        // page displayed.
                        currentDetails = bean.get(0);
                        mWebView.loadDataWithBaseURL(null, currentDetails.getContent(), "text/html", "UTF-8", null);

                    } else {
                        Toast.makeText(AuthoringCoursePlayer.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
                // Outside the try, so it runs for any HTTP response; for example, on page 2
                // pressing next requests 3, and when the reply arrives currentPage becomes 3.
                currentPage = pageNumber;
                updateNavigationButtons();
            }

            @Override
            public void onFailure(Call<List<ModuleAuthoringDetails>> call, Throwable t) {
                // On a network failure only the spinner is hidden; currentPage and the buttons
                // keep their previous state.
                authProgress.setVisibility(View.GONE);
            }
        });
    }


    private void configureWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true keeps the WebView from navigating when a link in the content is
            // followed.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            public void onPageFinished(WebView view, String url) {
            }
        });

    }

    /**
     * Previous is disabled only when totalPages is 1; next is disabled when currentPage equals
     * totalPages, for example page 3 of 3, and enabled otherwise.
     */
    private void updateNavigationButtons() {
        if(totalPages == 1){
           btnPrev.setEnabled(false);
        }else {
            btnPrev.setEnabled(true);
        }

        if (this.currentPage == totalPages) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }
}
