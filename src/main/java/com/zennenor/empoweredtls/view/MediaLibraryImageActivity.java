/*
 * Shows the items of one media album. It fetches the album list, fills the album spinner, and
 * picks the starting album from the "ALBUM_ID" extra or else the first album. It then fetches that
 * album's items and shows them both as pager pages and as a horizontal thumbnail strip. onCreate
 * builds the auth header and the API service and calls loadAlbums only when online; loadAlbums
 * sets albumId before each call to loadMediaImages, which reads it, and each spinner selection
 * sets albumId again and reloads. Tapping a thumbnail moves the pager to the same position, and
 * video or audio items open player screens with a URL made from the plain Retrofit base URL and
 * the item's file path.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.MediaLibraryAdapter;
import com.zennenor.empoweredtls.adapter.MediaSpinnerAdapter;
import com.zennenor.empoweredtls.adapter.SlidingImagesAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The six view fields are filled by ButterKnife.bind through
 * MediaLibraryImageActivity_ViewBinding, so they are null until onCreate has bound them.
 */
public class MediaLibraryImageActivity extends ActivityBase {
    Toolbar toolbar;

    Spinner mAlbumSpinner;

    ViewPager mPager;

    ProgressBar mProgressBar;

    RecyclerView mRecycleImageGridList;

    AppCompatTextView textNoContent;

    /**
     * Created in onCreate from the main Gson Retrofit client. If that step throws, it stays null,
     * and the request calls in loadAlbums and loadMediaImages then throw inside their try blocks
     * and end in the error dialog.
     */
    private APIInterface apiService;
    /**
     * Authorization value sent with both requests: the token type, a space, then the access token;
     * for example "Bearer" and "abc" give "Bearer abc".
     */
    private String authToken;
    /**
     * Set from the "ALBUM_ID" extra sent by the list screen (or the first album) when the list
     * arrives, then from each spinner selection.
     */
    int albumId;
    /**
     * Replaced wholesale by each image response body; the same list object is handed to both
     * adapters built in that response, which keeps pager pages and thumbnails in the same order.
     */
    private List<ModelMediaLibraryImage> mediaImages = new ArrayList<>();
    /**
     * Replaced by each album response. Spinner positions index straight into this list, so the
     * selection listener depends on it being the same list given to the spinner adapter.
     */
    private List<ModelMediaLibrary> albums = new ArrayList<>();
    /**
     * Album names are appended in response order on each album response; nothing here clears it.
     */
    private ArrayList<String> albumNames = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_image);
        // Must follow setContentView so the ids exist in the inflated layout, and must precede
        // setSupportActionBar, which needs the bound toolbar.
        ButterKnife.bind(this);
        // When SubjectIcons.cacheEnabled is true, FLAG_SECURE keeps the window out of screenshots
        // and off non-secure displays.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the try block logs that failure instead of letting
        // it stop onCreate.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Reads the session's login response. Any exception, such as a missing login, is swallowed
        // and leaves authToken and apiService unset.
        try {
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception e) {

        }
        // No request is made while offline; the dialog below is the only thing shown.
        if (NetworkUtils.isConnected(MediaLibraryImageActivity.this)) {
            loadAlbums();

        } else {
            // Offline dialog: a single OK button, and it can also be cancelled with back or an
            // outside touch.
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
            // The window is sized to its content with a transparent background, so the dialog's
            // own layout decides its look; the other dialogs here are set up the same way.
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            // OK both dismisses and finishes, returning the user to the previous screen.
            // Cancelling by back or an outside touch only dismisses, leaving this screen open with
            // empty views.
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

    /**
     * Requests the items of the album in albumId and rebuilds the pager and the thumbnail strip
     * from the reply. Each call creates new adapters rather than updating the old ones, so the
     * last reply to arrive decides what is shown.
     */
    private void loadMediaImages() {
        try {
            apiService.getMediaImageList(authToken, albumId)
                    .enqueue(new Callback<List<ModelMediaLibraryImage>>() {
                        @Override
                        public void onResponse(@NonNull Call<List<ModelMediaLibraryImage>> call, @NonNull Response<List<ModelMediaLibraryImage>> response) {
                            // Hidden on every response, including non-success HTTP codes.
                            mProgressBar.setVisibility(View.GONE);
                            if (response != null) {
                                try {
                                    // On a non-success reply Retrofit's body() is null. The null
                                    // reaches mediaImages.size() at the latest, so the catch below
                                    // prints the stack trace and the thumbnail strip is not
                                    // rebuilt.
                                    mediaImages = response.body();
                                    SlidingImagesAdapter slidingImagesAdapter = new SlidingImagesAdapter(MediaLibraryImageActivity.this, mediaImages);
                                    slidingImagesAdapter.setListener(new SlidingImagesAdapter.OnMediaClickListener() {
                                        @Override
                                        public void onVideoClick(ModelMediaLibraryImage videoDetails) {

                                            try {
                                                Intent intent = new Intent(MediaLibraryImageActivity.this, VideoOpenerActivity.class);
                                                // With NEW_TASK and CLEAR_TOP, an existing
                                                // VideoOpenerActivity in the task is brought forward
                                                // and any activities above it are closed, instead of
                                                // a new one being stacked.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                // The base URL and file path are joined as they are,
                                                // with no slash added or removed; a base ending in
                                                // "/" and the path "media/a.mp4" give the base
                                                // followed by "media/a.mp4".
                                                intent.putExtra("OnLinePath", ApiClient.getPlainRetrofit().baseUrl() + videoDetails.getFilePath());
                                                intent.putExtra("Type", "video");
                                                intent.putExtra("IsOnline", true);
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                DebugLog.logException(e);
                                            }
                                        }

                                        @Override
                                        public void onAudioClick(ModelMediaLibraryImage imageDetails) {

                                            try {
                                                Intent intent = new Intent(MediaLibraryImageActivity.this, OpenMediaActivity.class);
                                                // Audio opens OpenMediaActivity without the flags
                                                // used for video, so it is stacked on top of this
                                                // screen.
                                                intent.putExtra("Type", "audio");
                                                intent.putExtra("IsOnline", true);
                                                intent.putExtra("OnLinePath", ApiClient.getPlainRetrofit().baseUrl() + imageDetails.getFilePath());
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                DebugLog.logException(e);
                                            }
                                        }
                                    });
                                    mPager.setAdapter(slidingImagesAdapter);
                                    if (mediaImages.size()>1) {
                                    }

                                    // Horizontal, not reversed; position 0 is the leftmost
                                    // thumbnail.
                                    final LinearLayoutManager handouts = new LinearLayoutManager(MediaLibraryImageActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    MediaLibraryAdapter adapter = new MediaLibraryAdapter(mediaImages, MediaLibraryImageActivity.this);
                                    mRecycleImageGridList.setLayoutManager(handouts);
                                    mRecycleImageGridList.setAdapter(adapter);
                                    adapter.setOnMediaClickListener(new MediaLibraryAdapter.OnMediaClickListener() {
                                        @Override
                                        public void onMediaClick(ModelMediaLibraryImage imageDetails, int position) {
                                            // A thumbnail position maps straight to a pager page
                                            // because both adapters received the same list in the
                                            // same order.
                                            mPager.setCurrentItem(position);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<List<ModelMediaLibraryImage>> call, @NonNull Throwable t) {
                            // Network or parsing failure: the progress bar is hidden and an error
                            // dialog is shown whose OK only dismisses, leaving the screen as it
                            // was.
                            mProgressBar.setVisibility(View.GONE);
                            try {

                                final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));

                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);

                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                                final CustomAlertDialog dialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached when the request cannot be built or queued, for example while apiService is
            // null; it shows the same error dialog as onFailure.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));

            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);

            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog dialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Fetches all albums. On HTTP 200 with a non-empty list, it fills the spinner, chooses
     * albumId, attaches the selection listener and loads that album's items; any other reply shows
     * the no-content text.
     */
    private void loadAlbums() {
        try {
            apiService.getAllMediaLibraryList(authToken).enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    try {
                        // A non-200 code short-circuits before body() is read; for example, a 404
                        // goes straight to the no-content text. A 200 with a null body throws at
                        // size() and is caught below.
                        if (response.code() == HttpURLConnection.HTTP_OK && response.body().size() > 0) {
                            textNoContent.setVisibility(View.GONE);
                            albums = response.body();
                            for (int i = 0; i < albums.size(); i++) {
                                albumNames.add(albums.get(i).getAlbumName());
                            }
                            // The album tapped on the list screen, else the first album, so items
                            // can load before the user touches the spinner.
                            albumId = getIntent().getIntExtra("ALBUM_ID", albums.get(0).getId());

                            //Spinner
                            MediaSpinnerAdapter spinnerAdapter = new MediaSpinnerAdapter(albums, MediaLibraryImageActivity.this);
                            mAlbumSpinner.setAdapter(spinnerAdapter);
                            // If several albums share the id, the last match is selected. If none
                            // matches, the spinner keeps its default row while albumId still holds
                            // the requested id.
                            for (int i = 0; i < albums.size(); i++) {
                                if (albums.get(i).getId() == albumId) mAlbumSpinner.setSelection(i);
                            }
                            // A Spinner usually fires onItemSelected for its selection once it is
                            // laid out, so the album may be requested twice: once here and once
                            // at the direct call below.
                            mAlbumSpinner.setOnItemSelectedListener(
                                    new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent,
                                                                   View view, int position, long id) {
                                            // A negative position falls back to the first album;
                                            // only the non-negative path shows the progress bar
                                            // before loading.
                                            if (position >= 0) {
                                                mProgressBar.setVisibility(View.VISIBLE);
                                                albumId = albums.get(position).getId();
                                            } else {
                                                albumId = albums.get(0).getId();
                                            }
                                            loadMediaImages();
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                        }
                                    }
                            );
                            // Loads the album chosen above straight away, without waiting for a
                            // spinner callback.
                            loadMediaImages();
                        } else {
                            // Covers a non-200 reply and an empty list alike; the spinner and
                            // pager stay empty.
                            textNoContent.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    // Network or parsing failure of the album request: the progress bar is hidden
                    // and an error dialog is shown that only dismisses.
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));

                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);

                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog dialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Reached when the album request cannot be built or queued, for example with a null
            // apiService; the error is logged, the progress bar is hidden and the error dialog is
            // shown.
            DebugLog.logException(e);
            mProgressBar.setVisibility(View.GONE);
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }

    }
}
