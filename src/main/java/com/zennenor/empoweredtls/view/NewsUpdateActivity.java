/*
 * Fetches news as a list and shows one item per ViewPager page, replacing the whole adapter on
 * each load. A SearchView added to the toolbar menu reloads the pager with search results, and
 * collapsing the search reloads all news. Image and video taps in the adapter open
 * OpenMediaActivity with a full URL built from ApiClient.baseUrl.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.adapter.NewsPagerAdapter;
import com.zennenor.empoweredtls.model.ModelNewsUpdate;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the news updates one per page; the toolbar search replaces them with the search result,
 * and closing the search shows all news again. Image and video taps open the media viewer.
 */
public class NewsUpdateActivity extends ActivityBase {

    private static final String TAG = "NewsUpdateActivity";

    Toolbar toolbar;
    ProgressBar progressNews;
    AppCompatTextView textNoNews;
    ViewPager newsPager;

    private APIInterface apiService;
    /**
     * Built in onCreate as the token type, a space and the access token; it stays empty if the
     * session has no login response.
     */
    private String authToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_update);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar = findViewById(R.id.toolbar);
        progressNews = findViewById(R.id.progressNews);
        textNoNews = findViewById(R.id.textNoNews);
        newsPager = findViewById(R.id.newsPager);

        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle("News Updates");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // null selects the full news list rather than a search.
        loadNews(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search field is created in code and attached as the action view of a menu item, so
        // no menu resource is involved.
        SearchView searchView = new SearchView(this);
        MenuItem searchItem = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Search");
        searchItem.setActionView(searchView);
        // The item always shows in the toolbar, and the collapse flag lets it expand into the
        // search field and collapse back to an icon.
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Surrounding spaces are trimmed, so "  exam " searches for "exam". A blank query
                // loads all news instead.
                loadNews(query.trim().length() > 0 ? query.trim() : null);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling, so no request is
                // sent per keystroke.
                return false;
            }
        });
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true allows the search field to expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search brings back the unfiltered list.
                loadNews(null);
                return true;
            }
        });
        return true;
    }

    /**
     * Loads all news, or the search result when a query is given.
     */
    private void loadNews(String query) {
        try {
            progressNews.setVisibility(View.VISIBLE);
            // Both branches yield the same list type, so one callback handles both all-news and
            // search replies.
            Call<List<ModelNewsUpdate>> call = query == null
                    ? apiService.getNewsUpdateList(authToken)
                    : apiService.searchNews(authToken, query);
            call.enqueue(new Callback<List<ModelNewsUpdate>>() {
                @Override
                public void onResponse(Call<List<ModelNewsUpdate>> call, Response<List<ModelNewsUpdate>> response) {
                    try {
                        progressNews.setVisibility(View.GONE);
                        new AppUtils<List<ModelNewsUpdate>>().handleUnauthorized(response, NewsUpdateActivity.this);
                        // An empty result, for example a search with no matches, is treated like
                        // an error and shows the no-news text.
                        if (response.code() == 200 && response.body() != null && response.body().size() > 0) {
                            showNews(response.body());
                        } else {
                            newsPager.setVisibility(View.GONE);
                            textNoNews.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelNewsUpdate>> call, Throwable t) {
                    progressNews.setVisibility(View.GONE);
                    // The pager is hidden, so content from an earlier load is not left on screen
                    // after a failed request.
                    newsPager.setVisibility(View.GONE);
                    textNoNews.setVisibility(View.VISIBLE);
                    DebugLog.logError(TAG, "news request failed: " + t);
                }
            });
        } catch (Exception e) {
            // This also catches a null apiService left by a failed onCreate setup.
            progressNews.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }

    private void showNews(List<ModelNewsUpdate> news) {
        textNoNews.setVisibility(View.GONE);
        newsPager.setVisibility(View.VISIBLE);
        // A new adapter is created for every load, so the pager shows only the latest result set.
        NewsPagerAdapter newsAdapter = new NewsPagerAdapter(news, this);
        newsAdapter.setImageListener(new NewsPagerAdapter.ImageClickListener() {
            @Override
            public void onImageClick(ModelNewsUpdate update, int itemIndex) {
                openMedia(update.getImagePath(), "image");
            }
        });
        newsAdapter.setVideoListener(new NewsPagerAdapter.VideoClickListener() {
            @Override
            public void onVideoClick(ModelNewsUpdate update, int itemIndex) {
                openMedia(update.getVideoPath(), "video");
            }
        });
        newsPager.setAdapter(newsAdapter);
    }

    private void openMedia(String path, String type) {
        Intent intent = new Intent(this, OpenMediaActivity.class);
        // The full URL is built from ApiClient.baseUrl and the relative path; the online flag and
        // the media type ("image" or "video") are passed with it.
        intent.putExtra("OnLinePath", ApiClient.baseUrl + path);
        intent.putExtra("IsOnline", true);
        intent.putExtra("Type", type);
        startActivity(intent);
    }
}
