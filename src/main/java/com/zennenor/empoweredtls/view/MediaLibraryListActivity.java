/*
 * Lists every media album in a vertical list with dividers, and opens MediaLibraryImageActivity
 * with an album's id when that album is tapped. onCreate binds the views, builds the auth header
 * and API service, and calls loadMediaLibraries only when online; offline, it shows a dialog whose
 * OK only dismisses. A null, empty or failed reply shows the no-media text instead of the list.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.MediaLibraryAdapter2;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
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

/**
 * The four view fields are filled by ButterKnife.bind through MediaLibraryListActivity_ViewBinding
 * and are null until onCreate has bound them.
 */
public class MediaLibraryListActivity extends ActivityBase {

    Toolbar toolbar;
    ProgressBar mProgressBar;
    AppCompatTextView mNoMedia;
    RecyclerView mRecyclerMediaList;

    private APIInterface apiService;
    private String authToken;
    /**
     * Created once per successful reply; loadMediaLibraries runs only once, from onCreate, so the
     * list gets a single divider decoration.
     */
    private DividerItemDecoration itemDecoration;
    /**
     * Holds the last album response body, which may be null on a non-success reply.
     */
    private List<ModelMediaLibrary> libraries;
    private MediaLibraryAdapter2 mediaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_list);
        // Must follow setContentView and precede setSupportActionBar, which needs the bound
        // toolbar.
        ButterKnife.bind(this);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);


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
            // Same "type space token" header as the image screen. A missing login leaves authToken
            // and apiService unset, and the exception is only printed.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (NetworkUtils.isConnected(MediaLibraryListActivity.this)) {
            try {
                // A synchronous failure to start the request is already caught inside
                // loadMediaLibraries; this outer try only covers anything that escapes it.
                loadMediaLibraries();
            } catch (Exception e) {
                e.printStackTrace();
            }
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
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            // Unlike the image screen's offline dialog, OK here only dismisses, so the screen
            // stays open, empty and without the no-media text.
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();

                }
            });
            alertDialog.show();
        }
    }

    /**
     * Requests all albums and either builds the list or shows the no-media text. The progress bar
     * is hidden on every path except a successfully queued request that has not yet answered.
     */
    private void loadMediaLibraries() {

        try {
            apiService.getAllMediaLibraryList(authToken).enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    // Hidden for any response, including non-success HTTP codes.
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // Retrofit gives a null body on non-success codes, which takes the else
                        // branch below just like an empty list.
                        libraries = response.body();
                        if (libraries != null && !libraries.isEmpty()) {
                            // Vertical divider drawn with the app's divider drawable between rows.
                            itemDecoration = new DividerItemDecoration(MediaLibraryListActivity.this, DividerItemDecoration.VERTICAL);
                            itemDecoration.setDrawable(ContextCompat.getDrawable(MediaLibraryListActivity.this, R.drawable.divider));
                            final LinearLayoutManager manager = new LinearLayoutManager(MediaLibraryListActivity.this, LinearLayoutManager.VERTICAL, false);
                            // Gets response.body(), the same list object stored in libraries, so
                            // adapter positions and that field agree.
                            mediaAdapter = new MediaLibraryAdapter2(MediaLibraryListActivity.this, response.body());
                            mRecyclerMediaList.setLayoutManager(manager);
                            mRecyclerMediaList.addItemDecoration(itemDecoration);
                            mRecyclerMediaList.setAdapter(mediaAdapter);
                            if (mediaAdapter != null) {
                                mediaAdapter.setOnMediaClickListener(new MediaLibraryAdapter2.OnMediaClickListener() {
                                    @Override
                                    public void onMediaClick(ModelMediaLibrary resourceModel, int position) {
                                        Intent intent = new Intent(MediaLibraryListActivity.this, MediaLibraryImageActivity.class);
                                        // The album id is sent as an extra; the receiving activity
                                        // opens that album.
                                        intent.putExtra("ALBUM_ID", resourceModel.getId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            mNoMedia.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoMedia.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    // A network or parsing failure looks the same to the user as an empty library:
                    // the no-media text.
                    mProgressBar.setVisibility(View.GONE);
                    mNoMedia.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Reached when the request cannot be built or queued, for example while apiService is
            // null; it logs and falls back to the no-media text.
            DebugLog.logException(e);
            mProgressBar.setVisibility(View.GONE);
            mNoMedia.setVisibility(View.VISIBLE);
        }
    }
}
