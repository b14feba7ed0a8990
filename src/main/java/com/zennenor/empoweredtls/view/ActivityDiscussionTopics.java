/*
 * Shows a grid of discussion-forum subjects fetched from the server, each with its number of
 * discussions. onCreate binds the views, sets up the toolbar and may block screenshots, then
 * builds the API service and the authorization header from AppSession.loginResponse before calling
 * loadDiscussionTopics. That method sends an asynchronous Retrofit request, and its callbacks
 * switch between the spinner, the grid and the empty-state text. apiService and authHeader are the
 * state shared between setup and the request, so they must be set first.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelDiscussionTopics;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDiscussionTopics extends ActivityBase {

  GridView gridDiscussions;

  ProgressBar progressDiscussions;

  AppCompatTextView textNoDiscussion;

  Toolbar toolbar;

  APIInterface apiService;

  /**
   * Stays empty if building the header in onCreate fails, and the request is then sent with that
   * empty value.
   */
  private String authHeader = "";
  private List<ModelDiscussionTopics> discussionTopics;

  /**
   * Shows the spinner, then fills discussionTopics and the grid only on a 200 reply with at least
   * one item; each cell shows a subject's name above its number of discussions.
   */
  private void loadDiscussionTopics()
  {
    try {
      progressDiscussions.setVisibility(View.VISIBLE);
      Call<List<ModelDiscussionTopics>> call = apiService.getDiscussionForumTopics(authHeader);
      // enqueue returns at once; the callbacks run later on the main thread, which lets them touch
      // views directly.
      call.enqueue(new Callback<List<ModelDiscussionTopics>>() {
        @Override
        public void onResponse(Call<List<ModelDiscussionTopics>> call, Response<List<ModelDiscussionTopics>> response) {
          try {
            progressDiscussions.setVisibility(View.GONE);
            // A 200 reply whose body is null throws here and reaches the catch below, which hides
            // nothing more and shows the error toast.
            if (response.code() == 200 && response.body().size() > 0) {
              discussionTopics = response.body();
              gridDiscussions.setAdapter(new ArrayAdapter<ModelDiscussionTopics>(ActivityDiscussionTopics.this,
                      android.R.layout.simple_list_item_2, android.R.id.text1, discussionTopics) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                  // With a text-view id given, super.getView sets text1 to the item's toString;
                  // the next two lines overwrite text1 with the subject name and fill text2 with
                  // the count, e.g. a subject with 7 discussions shows "7".
                  View cell = super.getView(position, convertView, parent);
                  ((TextView) cell.findViewById(android.R.id.text1)).setText(getItem(position).getSubjectName());
                  ((TextView) cell.findViewById(android.R.id.text2)).setText(String.valueOf(getItem(position).getDiscussionNo()));
                  return cell;
                }
              });
              textNoDiscussion.setVisibility(View.GONE);
              gridDiscussions.setVisibility(View.VISIBLE);
            } else if (response.body().size() == 0) {
              // Reached when the first test fails and the list is empty. For a non-2xx reply
              // Retrofit's body() is null, so the size check throws and the catch shows the toast.
              // A non-empty reply with another 2xx code changes no view.
              textNoDiscussion.setVisibility(View.VISIBLE);
              gridDiscussions.setVisibility(View.GONE);
            }
          } catch (Exception e) {
            progressDiscussions.setVisibility(View.GONE);
            Toast.makeText(ActivityDiscussionTopics.this, getResources().getString(R.string.err_something_went_wrong), Toast.LENGTH_SHORT).show();
            DebugLog.logException(e);
          }
        }

        @Override
        public void onFailure(Call<List<ModelDiscussionTopics>> call, Throwable t) {
          progressDiscussions.setVisibility(View.GONE);
          Toast.makeText(ActivityDiscussionTopics.this, getResources().getString(R.string.err_something_went_wrong), Toast.LENGTH_SHORT).show();
        }
      });
    }
    catch (Exception e)
    {
      DebugLog.logException(e);
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_discussion_topics);

    ButterKnife.bind(this);

    // FLAG_SECURE stops screenshots and screen recording of this window; it is applied only when
    // SubjectIcons.cacheEnabled is true.
    if (SubjectIcons.cacheEnabled)
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    toolbar.setNavigationIcon(ContextCompat.getDrawable(ActivityDiscussionTopics.this, R.drawable.ic_arrow_back_white));
    setSupportActionBar(toolbar);
    androidx.appcompat.app.ActionBar ab = getSupportActionBar();
    // If the activity has no support action bar, ab is null and the resulting exception is only
    // logged; the toolbar's own navigation listener still handles back.
    try {
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
    }
    catch (Exception e)
    {
      DebugLog.logException(e);
    }

    toolbar.setNavigationOnClickListener(v -> {
      onBackPressed();
    });

    try {
      apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
      // Gives token type, a space and access token, e.g. "Bearer" and "xyz" become "Bearer xyz".
      // If loginResponse is null, the catch leaves authHeader empty and apiService may stay null.
      authHeader = AppSession.loginResponse.getToken_type() + " "
              + AppSession.loginResponse.getAccess_token();
    } catch (Exception e) {
      DebugLog.logException(e);
    }

    // Must follow the block above, since the request uses apiService and authHeader. A null
    // apiService fails inside loadDiscussionTopics and is logged by its outer catch.
    loadDiscussionTopics();

  }
}
