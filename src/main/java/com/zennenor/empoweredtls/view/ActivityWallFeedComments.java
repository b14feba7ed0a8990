/*
 * Shows the comments on one wall feed item and posts new ones. onCreate reads the feedID extra,
 * builds the Retrofit service and token, loads the list, then wires the send button to
 * postComment. A successful post reloads the whole list through loadComments, and only that reload
 * clears the input box, so the typed text stays until the refreshed list arrives.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.FeedCommentsAdapter;
import com.zennenor.empoweredtls.model.ModelFeedCommentRequest;
import com.zennenor.empoweredtls.model.ModelFeedCommentsDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWallFeedComments extends ActivityBase {
    RecyclerView commentsList;
    AppCompatEditText editComment;
    AppCompatImageButton btnPostComment;
    ProgressBar progressBar;
    private APIInterface apiService;
    FeedCommentsAdapter commentsAdapter;
    List<ModelFeedCommentsDetails> comments;
    /**
     * Authorization value in the form "type access"; it stays empty if reading the login response
     * throws.
     */
    private String token = "";
    /**
     * Id of the feed item, 0 when the extra is missing; it is used both to fetch and to post
     * comments.
     */
    private int feedId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_feed_comments);
        ButterKnife.bind(this);
        Intent i = getIntent();
        if (i != null) {
            // The key is "feedID" with this exact casing, and the sender must use the same.
            feedId = i.getIntExtra("feedID", 0);
        }
        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        loadComments();
        btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text goes out unchanged; nothing here filters out empty input.
                String comment = editComment.getText().toString();
                postComment(comment);
            }
        });
    }

    /**
     * Fetches all comments for feedId and, on HTTP 200, replaces the adapter with one built from
     * the new list. Other codes change nothing on screen.
     */
    private void loadComments() {
        try {
            apiService.getFeedComments(token, feedId).enqueue(new Callback<List<ModelFeedCommentsDetails>>() {
                @Override
                public void onFailure(Call<List<ModelFeedCommentsDetails>> call, Throwable t) {
                    Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<List<ModelFeedCommentsDetails>> call, Response<List<ModelFeedCommentsDetails>> response) {
                    try {
                        if (response.code() == 200) {
                            comments = response.body();
                            // Clearing the box here means a posted comment's text disappears only
                            // once the reload succeeds.
                            editComment.setText("");
                            LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityWallFeedComments.this, LinearLayoutManager.VERTICAL, false);
                            commentsAdapter = new FeedCommentsAdapter(ActivityWallFeedComments.this, comments);
                            commentsList.setLayoutManager(layoutManager);
                            commentsList.setAdapter(commentsAdapter);
                        }
                    } catch (Exception ex) {
                        DebugLog.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Sends the comment with the feed id as its table id; on HTTP 200 it reloads the list, and on
     * any other code or exception it shows a toast.
     */
    private void postComment(String comment) {
        try {
            ModelFeedCommentRequest request = new ModelFeedCommentRequest();
            request.setFeedTableId(feedId);
            request.setComment(comment);
            apiService.postFeedComment(token, request).enqueue(new Callback<ModelFeedCommentRequest>() {
                @Override
                public void onFailure(Call<ModelFeedCommentRequest> call, Throwable t) {
                    Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ModelFeedCommentRequest> call, Response<ModelFeedCommentRequest> response) {
                    try {
                        if (response.code() == 200) {
                            loadComments();
                        } else {
                            Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                        DebugLog.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }
}
