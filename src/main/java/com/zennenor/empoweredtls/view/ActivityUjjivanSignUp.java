/*
 * Runs a sign-up flow in a WebView. onCreate makes a random UUID for this screen, loads a sign-up
 * page whose path ends with that UUID, and starts polling the server with the same UUID.
 * requestSsoUser posts the UUID, posts again on 204, opens LoginActivity with the returned user on
 * 200, and only logs on 400. ssoUserCall always holds the latest poll, so onDestroy can cancel it.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelUUID;
import com.zennenor.empoweredtls.model.ResponseGetSSOUser;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUjjivanSignUp extends AppCompatActivity {

    APIInterface apiService;
    /**
     * One value per screen instance; the page URL and every poll both use it, which links the web
     * login to the poll.
     */
    private UUID uuid;
    /**
     * Written by each response callback and read only as requestSsoUser's return value, so it
     * holds the code of an earlier response, or 0 before any response.
     */
    private int responseCode;
    private Call<ResponseGetSSOUser> ssoUserCall;
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujjivan_sign_up);
        ButterKnife.bind(this);
        uuid = UUID.randomUUID();

        try {
            // If this throws, apiService stays null and the first poll lands in requestSsoUser's
            // catch, which shows a server-error toast.
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.logVerbose("TAG","UUID--> "+uuid);
        // JavaScript is enabled before the first load so that the page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://sso.portal.example:10000/api/v1/saml/SAMLRequestGenerate/"+uuid);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        try {
            // Polling starts alongside the page load, before the user has signed in.
            requestSsoUser();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    // Polls the server until the SSO login for this UUID is complete (204 means not yet)
    private int requestSsoUser() {

        try {
            DebugLog.logVerbose("TAG","UUID--> "+uuid);
            ModelUUID modelUUID =new ModelUUID();
            modelUUID.setUuid(uuid);
            ssoUserCall = apiService.postSSOUUID(modelUUID);
            ssoUserCall.enqueue(new Callback<ResponseGetSSOUser>() {
                @Override
                public void onResponse(Call<ResponseGetSSOUser> call, Response<ResponseGetSSOUser> response) {
                    try {
                        responseCode = response.code();
                        if (response.code() == 200) {
                            Intent intentSignIn = new Intent(ActivityUjjivanSignUp.this, LoginActivity.class);
                            // The extra is the response body, and putExtra accepts it only as a
                            // Serializable or Parcelable. This screen is not finished, so going
                            // back returns here.
                            intentSignIn.putExtra("ssoUserInfo",response.body());
                            startActivity(intentSignIn);
                            DebugLog.logVerbose("TAG", "--> " + response.code() + "\n" + response.body().toString());
                        }else if (response.code() == 204) {
                            // Each 204 sends a new request at once, with no delay, and replaces
                            // ssoUserCall; any other code, such as 500, ends the polling with
                            // nothing shown.
                            requestSsoUser();
                        } else if (response.code()==400){

                            DebugLog.logVerbose("TAG", "--> " + response.code() + "\n" + String.valueOf(response.body()));
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseGetSSOUser> call, Throwable t) {
                    // A poll cancelled by onDestroy is not a server error.
                    if (call.isCanceled()) return;
                    Toast.makeText(ActivityUjjivanSignUp.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }
        return responseCode;
    }

    // Leaving the screen stops the polling, so no sign-in is started from a destroyed screen.
    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit call onFailure with isCanceled true, and that path skips the
        // toast.
        if (ssoUserCall != null) ssoUserCall.cancel();
        super.onDestroy();
    }

}
