/*
 * Shows the session's wall feed. On each resume it fetches every feed entry through the Retrofit
 * API with the session's auth token, fills a vertical RecyclerView with a new adapter, and sends
 * the adapter's click callbacks to the comment, document, image and video screens or to a like
 * request. The token is built once in onCreateView and reused by the profile picture load, the
 * feed load and the like calls, so onCreateView must run before them. A non-cancelable progress
 * dialog covers each feed load and is dismissed on every outcome.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import butterknife.ButterKnife;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.zennenor.empoweredtls.adapter.WallFeedAdapter;
import com.zennenor.empoweredtls.model.ModelLikeFeedResponse;
import com.zennenor.empoweredtls.model.ModelWallFeedContent;
import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.ActivityCreateWallFeed;
import com.zennenor.empoweredtls.view.ActivityOnlineDocsOpener;
import com.zennenor.empoweredtls.view.ActivityWallFeedComments;
import com.zennenor.empoweredtls.view.ActivityWallFeedImages;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallFragment extends Fragment {

    View rootView;

    /**
     * Package-private, not private, so the binding class in this package can assign these four
     * views when ButterKnife.bind runs.
     */
    ProgressBar mProgressBar;
    AppCompatEditText editCreateFeed;
    RecyclerView recyclerFeed;
    CircleImageView imageUserProfile;

    private APIInterface apiInterface;
    /**
     * Stays empty if reading the session throws in onCreateView, and later requests then send an
     * empty Authorization value.
     */
    private String authToken = "";
    private ProgressDialog progressDialog;
    /**
     * Replaced as a whole by each successful load; the adapter is built directly on this list.
     */
    private List<ModelWallFeedDetails> feedDetails;
    private WallFeedAdapter feedAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.zennenor.karnatak.R.layout.fragment_wall, container, false);
        // Binding must happen before the lines below, which use mProgressBar and editCreateFeed.
        ButterKnife.bind(this, rootView);

        // When the flag is set, FLAG_SECURE keeps this window out of screenshots and off
        // non-secure displays.
        if (SubjectIcons.cacheEnabled) {
            getActivity().getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Feed loads use the progress dialog instead, so the inline bar stays hidden.
        mProgressBar.setVisibility(View.GONE);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(),
                com.zennenor.karnatak.R.style.BottomSheetDialog);
        try {
            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
            // The header value joins type and token with a space; for example, a type "T" and a
            // token "X" give "T X".
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        // Created here but shown only by loadWallFeeds. Because it is not cancelable, it stays up
        // until a callback or the catch dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Getting your feeds...");
        progressDialog.setCancelable(false);
        // The edit box acts as a button: the soft input mode is set to always hidden before the
        // create screen opens.
        editCreateFeed.setOnClickListener(v -> {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            );
            Intent createFeedIntent = new Intent(getActivity(), ActivityCreateWallFeed.class);
            startActivity(createFeedIntent);
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every request from this manager shows the gray profile image while loading and on error.
        RequestOptions profileRequestOptions = new RequestOptions().placeholder(com.zennenor.karnatak.R.mipmap.profile_gray)
                .error(com.zennenor.karnatak.R.mipmap.profile_gray);

        RequestManager mGlideRequestMgr = Glide.with(getActivity());
        mGlideRequestMgr.setDefaultRequestOptions(profileRequestOptions);

        String url = ApiClient.getPlainRetrofit().baseUrl() + "/api/v1/user/GetProfilePicture";

        // The picture endpoint needs the same Authorization header as the API calls, so the header
        // is attached through LazyHeaders instead of loading a plain URL.
        LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
        headersBuilder.addHeader("Authorization", authToken);
        LazyHeaders jbuild = headersBuilder.build();

        GlideUrl glideUrl = new GlideUrl(url, jbuild);
        mGlideRequestMgr
                .load(glideUrl)
                .into(imageUserProfile);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the create, comments or
        // media screens.
        loadWallFeeds();
    }

    private void loadWallFeeds() {
        try {
            progressDialog.show();
            apiInterface.getAllWallFeeds(authToken).enqueue(new Callback<List<ModelWallFeedDetails>>() {
                @Override
                public void onResponse(Call<List<ModelWallFeedDetails>> call, Response<List<ModelWallFeedDetails>> response) {
                    progressDialog.dismiss();
                    // Only status 200 counts as success; any other status shows a toast and leaves
                    // the current list on screen.
                    if (response.code() == 200) {
                        feedDetails = response.body();
                        // A new layout manager and adapter are set on every successful load,
                        // replacing the previous ones.
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerFeed.setLayoutManager(llm);
                        feedAdapter = new WallFeedAdapter(getActivity(), feedDetails);
                        recyclerFeed.setAdapter(feedAdapter);
                        feedAdapter.setListener(new WallFeedAdapter.WallFeedListener() {
                            @Override
                            public void onCommentClicked(ModelWallFeedDetails feedDetails, int adapterPos) {
                                try {
                                    int feedID = feedDetails.getId();
                                    Intent intent = new Intent(getActivity(), ActivityWallFeedComments.class);
                                    intent.putExtra("feedID", feedID);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    DebugLog.logException(e);
                                }
                            }

                            @Override
                            public void onLikeClicked(ModelWallFeedDetails feedDetails, int adapterPos, AppCompatImageView imgLike, AppCompatTextView numLikes) {
                                try {
                                    int feedID = feedDetails.getId();
                                    likeFeed(feedID, imgLike, adapterPos, numLikes);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDocumentClicked(List<ModelWallFeedContent> wallFeedContents, int adapterPos) {
                                try {
                                    Intent intent = new Intent(getActivity(), ActivityOnlineDocsOpener.class);
                                    String docPath = ApiClient.baseUrl + wallFeedContents.get(0).getLocation();
                                    intent.putExtra("docFilePath", docPath);
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    DebugLog.logException(ex);
                                }
                            }

                            @Override
                            public void onMediaItemClicked(List<ModelWallFeedContent> wallFeedContents, int adapterPos) {
                                try {
                                    ArrayList<String> imagesList = new ArrayList<>();
                                    // Every location is passed unchanged, without the base URL
                                    // prefix that documents and videos get.
                                    for (ModelWallFeedContent imageObj : wallFeedContents) {
                                        imagesList.add(imageObj.getLocation());
                                    }
                                    Intent intent = new Intent(getActivity(), ActivityWallFeedImages.class);
                                    intent.putExtra("imagesList", imagesList);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPlayVideoClicked(List<ModelWallFeedContent> wallFeedContents, int adapterPos) {
                                // Opens the first content item's location, prefixed with the base
                                // URL, in online video mode.
                                Intent intent = new Intent(getActivity(),
                                        OpenMediaActivity.class);
                                intent.putExtra("OnLinePath", ApiClient.baseUrl + wallFeedContents.get(0).location);
                                intent.putExtra("IsOnline", true);
                                intent.putExtra("Type", "video");
                                startActivity(intent);
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "Unable to fetch wall feeds.", Toast.LENGTH_SHORT).show();
                    }
                }

                // A network failure only dismisses the dialog; no message appears and the existing
                // list stays.
                @Override
                public void onFailure(Call<List<ModelWallFeedDetails>> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            progressDialog.dismiss();
            DebugLog.logException(ex);
        }
    }

    /**
     * Does not flip the like locally. It posts the like for feedID, then sets the icon tint and
     * the count only from the server's reply, so the row shows the server's state even after
     * repeated taps.
     */
    private void likeFeed(int feedID, AppCompatImageView imgIcon, int adapterPos, AppCompatTextView textLikes) {
        try {
            apiInterface.postFeedLike(authToken, feedID).enqueue(new Callback<ModelLikeFeedResponse>() {
                @Override
                public void onResponse(Call<ModelLikeFeedResponse> call, Response<ModelLikeFeedResponse> response) {
                    try {
                        if (response.code() == 200) {
                            ModelLikeFeedResponse responseModel = response.body();
                            // A true isSelfLiked tints the icon accent and false tints it black;
                            // for example, a reply with selfLiked true and likes 5 shows an accent
                            // icon and "5".
                            if (responseModel.isSelfLiked()) {
                                Drawable drawable = imgIcon.getDrawable();
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(), com.zennenor.karnatak.R.color.colorAccent));
                                // Concatenating with an empty string turns the int into text; an
                                // int passed straight to setText would be read as a resource id.
                                textLikes.setText("" + responseModel.getLikes());
                            } else {
                                Drawable drawable = imgIcon.getDrawable();
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(), com.zennenor.karnatak.R.color.colorBlack));
                                textLikes.setText("" + responseModel.getLikes());
                            }
                        } else {
                            Toast.makeText(getActivity(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                        DebugLog.logException(ex);
                    }
                }

                @Override
                public void onFailure(Call<ModelLikeFeedResponse> call, Throwable t) {
                    Toast.makeText(getActivity(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "Something went wrong...", Toast.LENGTH_SHORT).show();
            DebugLog.logException(ex);
        }
    }
}
